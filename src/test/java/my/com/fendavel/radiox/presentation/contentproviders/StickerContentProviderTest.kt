package my.com.fendavel.radiox.presentation.contentproviders

import android.net.Uri
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * I2: a sticker pack from the backend stand-in, stored by the app's sticker repository, is served by
 * the manifest's StickerContentProvider through a ContentResolver: its metadata, its stickers and
 * the asset URI of its tray icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class StickerContentProviderTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theStoredPackIsServedWithItsStickers() {
        val stickers = AppRunner.component.stickerRepository
        val pack = stickers.getStickerCampaigns().blockingFirst().first().stickerPacks.first()
        stickers.addStickerPackToStorage(pack).blockingFirst()

        // Android creates the provider from the manifest; another app reads it on its authority.
        Robolectric.buildContentProvider(StickerContentProvider::class.java).create()
        val resolver = AppRunner.app.contentResolver
        val base = "content://net.misalia.era.stickercontentprovider"

        resolver.query(Uri.parse("$base/metadata"), null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("p1", it.getString(it.getColumnIndexOrThrow("sticker_pack_identifier")))
            assertEquals(pack.stickerPackName, it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            assertEquals(pack.publisherName, it.getString(it.getColumnIndexOrThrow("sticker_pack_publisher")))
            assertEquals("tray_icon_id", it.getString(it.getColumnIndexOrThrow("sticker_pack_icon")))
        }
        resolver.query(Uri.parse("$base/stickers/p1"), null, null, null, null)!!.use {
            val names = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            assertEquals(listOf("s1", "s2", "s3"), names)
        }
        // The pack's tray icon is registered under its asset URI. (Opening it needs ParcelFileDescriptor,
        // which Robolectric on JDK 17 gives only with --add-opens java.base/java.io.)
        assertEquals("image/png", resolver.getType(Uri.parse("$base/stickers_asset/p1/tray_icon_id")))
    }
}
