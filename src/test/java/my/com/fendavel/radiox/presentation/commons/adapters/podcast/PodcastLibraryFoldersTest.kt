package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.GuidelineCardBindingImpl
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded.PodcastMyDownloadedFolderAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary.PodcastMyLibraryFolderAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * My downloads (E6) and My library (E5): the folder grids show at most six folders, with an add
 * tile after them while there are fewer than six, and pressing the tile reports it. The tile is
 * built as the binding mapper builds it for list_item_new_folder (the app's mapper is not in the
 * build yet; the folder rows wait for it, as their thumbnail view inflates through it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastLibraryFoldersTest {
    /** The app theme (MaterialComponents), which the activity gives these rows. */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun addTile() = GuidelineCardBindingImpl(
        null, LayoutInflater.from(context).inflate(R.layout.list_item_new_folder, FrameLayout(context), false)
    )

    @Test
    fun downloadedFoldersEndWithAnAddTileThatReportsPresses() {
        val folders = listOf(DownloadedFolder("ROAD TRIP", emptyList()), DownloadedFolder("NEWS", emptyList()))
        val adapter = PodcastMyDownloadedFolderAdapter(folders, context)
        val events = adapter.getViewEvents().test()

        assertEquals(3, adapter.itemCount)
        assertEquals(101, adapter.getItemViewType(1))
        assertEquals(100, adapter.getItemViewType(2))

        val tile = addTile()
        adapter.onBindViewHolder(adapter.AddFolderViewHolder(tile), 2)
        tile.cardView.performClick()
        events.assertValueCount(1)
        assertEquals("CLICK_ADD_FOLDER", events.values()[0].event)
    }

    @Test
    fun libraryFoldersShowSixAtMostAndTheAddTileReportsPresses() {
        val seven = (1..7).map { MyLibraryFolder("FOLDER $it", emptyList()) }.toMutableList()
        assertEquals(6, PodcastMyLibraryFolderAdapter(seven, context).itemCount)

        val adapter = PodcastMyLibraryFolderAdapter(mutableListOf(MyLibraryFolder("FAVOURITES", emptyList())), context)
        val events = adapter.getViewEvents().test()
        assertEquals(2, adapter.itemCount)
        assertEquals(PodcastMyLibraryFolderAdapter.ADD_FOLDER_TYPE, adapter.getItemViewType(1))

        val tile = addTile()
        adapter.onBindViewHolder(adapter.AddFolderViewHolder(tile), 1)
        tile.cardView.performClick()
        events.assertValueCount(1)
        assertEquals("CLICK_ADD_FOLDER", events.values()[0].event)
    }
}
