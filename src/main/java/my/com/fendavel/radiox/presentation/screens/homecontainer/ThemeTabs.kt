package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.core.apis.astrocms.models.Theme
import my.com.fendavel.radiox.core.models.ThemeModel

/**
 * Maps a ThemeModel to its tabs, which is a list of Theme.Tab.
 */
private object ThemeTabs : (ThemeModel) -> List<Theme.Tab> {
    /**
     * The result is whatever the tabs property returns, with no filtering.
     */
    override fun invoke(it: ThemeModel): List<Theme.Tab> = it.tabs
}
