/*
 * Maps a library folder to the view model's Folder action, carrying only the folder's name.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.models.MyLibraryFolder

private object SetMapFolder49 : kotlin.jvm.functions.Function1<my.com.fendavel.radiox.core.models.MyLibraryFolder, my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Action> {
    /**
     * The folder's name becomes the action's only payload; a folder named "Jazz" yields
     * Folder("Jazz").
     */
    override fun invoke(it: my.com.fendavel.radiox.core.models.MyLibraryFolder): my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Action = PodcastViewModel.Action.Folder(
            it.name,
        )
}
