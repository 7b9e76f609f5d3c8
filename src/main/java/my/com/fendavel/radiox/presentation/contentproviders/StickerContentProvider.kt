package my.com.fendavel.radiox.presentation.contentproviders

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.SharedPreferences
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import app.prefs.SharedPrefsStore
import app.prefs.StorageService
import app.util.GsonHolder
import app.util.toStickerKey
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import javax.inject.Inject
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.commons.constants.Constants
import my.com.fendavel.radiox.core.models.StickerPackStorage
import my.com.fendavel.radiox.core.models.StickerStorage

/**
 * Content provider that serves sticker packs and sticker files to WhatsApp.
 */
class StickerContentProvider : ContentProvider() {

    private val className = StickerContentProvider::class.java.simpleName
    private val stickerPacks: MutableList<StickerPackStorage> = ArrayList()
    /**
     * This must match the authority built into metadataUri and updateStickerPackUri.
     */
    private val authority = "net.misalia.era.stickercontentprovider"
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var storageService: StorageService

    companion object {
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        private val metadataUri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("net.misalia.era.stickercontentprovider").appendPath("metadata").build()
        private val updateStickerPackUri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("net.misalia.era.stickercontentprovider").appendPath("update_sticker_pack").build()
    }

    override fun onCreate(): Boolean {
        // Injection must happen first. storageService and sharedPreferences are lateinit and are
        // used just below.
        val application = RadioXApplication.instance!!
        val appComponent = application.daggerComponent!!
        appComponent.injectStickerContentProvider(this)

        // The matcher lives in the companion, so every instance of this class shares the same
        // registrations. Codes 4 and 5 are added later, per pack, by addStickerUris.
        //The authority is the symbolic name for the provider class
        uriMatcher.addURI(authority, "metadata", 1)

        //The URI at which indivisual pack metadata is requested. The path segments represent the "identifier" of the sticker pack.
        uriMatcher.addURI(authority, "metadata/*", 2)

        //the URI at which the stickers are requested. The path segments represent the "identifier" of the sticker pack.
        uriMatcher.addURI(authority, "stickers/*", 3)

        // This replaces the injected StorageService with a SharedPrefsStore over the injected
        // preferences.
        storageService = SharedPrefsStore(sharedPreferences)
        loadAllStickerPacks()
        return true
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        return when (uriMatcher.match(uri)) {
            1 -> //querying for all the stickerpacks
                queryAllPacks(uri)
            2 -> //querying a single sticker pack, there will be only one.
                queryPackById(uri)
            3 -> //querying all the stickers for a pack, provided via the sticker_pack_identifier
                queryStickers(uri)
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    @Synchronized
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val matchCode = uriMatcher.match(uri)
        return when (matchCode) {
            // Codes 4 and 5 match only paths registered by addStickerUris. Any other path returns
            // null.
            4, 5 -> openStickerFile(uri)
            else -> null
        }
    }

    @Synchronized
    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            1 -> "vnd.android.cursor.dir/vnd." + authority + ".metadata"
            2 -> "vnd.android.cursor.item/vnd." + authority + ".metadata"
            3 -> "vnd.android.cursor.dir/vnd." + authority + ".stickers"
            4 -> "image/webp"
            5 -> "image/png"
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    override fun update(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not supported")
    }

    private fun addStickerUris(stickerPackModel: StickerPackStorage) {
        // The tray icon is registered as code 5 (PNG) and each sticker as code 4 (WebP). This
        // matches getType and the file extension picked in openOrDownloadSticker.
        uriMatcher.addURI(authority, "stickers_asset/" + stickerPackModel.stickerPackId + "/tray_icon_id", 5)
        stickerPackModel.stickersToAdd.forEach { stickerModel ->
            uriMatcher.addURI(authority, "stickers_asset/" + stickerPackModel.stickerPackId + "/" + stickerModel.stickerId, 4)
        }
    }

    private fun openStickerFile(uri: Uri): ParcelFileDescriptor? {
        val pathSegments = uri.pathSegments
        // The expected path is stickers_asset/<packId>/<fileName>.
        if (pathSegments.size != 3) {
            throw IllegalArgumentException("path segments should be 3, uri is: $uri")
        }

        // path segments should be 3, first one being stickers, 2nd identifier and
        // final one file name
        val stickerFileName = pathSegments[pathSegments.size - 1]
        val stickerPackIdentifier = pathSegments[pathSegments.size - 2]

        if (TextUtils.isEmpty(stickerPackIdentifier)) {
            throw IllegalArgumentException("identifier is empty, uri: $uri")
        }

        if (TextUtils.isEmpty(stickerFileName)) {
            throw IllegalArgumentException("file name is empty, uri: $uri")
        }

        //Trying to find the model based on query parameters
        stickerPacks.forEach{ stickerPackModel ->
            if (stickerPackIdentifier == stickerPackModel.stickerPackId) {
                if (stickerFileName == "tray_icon_id") {
                    // The tray icon source name is looked up in Constants.StickerAssets like any
                    // other sticker URL.
                    return openOrDownloadSticker("sticker_tray_icon.png", "tray_icon_id", stickerPackModel.stickerPackId)
                } else {
                    stickerPackModel.stickersToAdd.forEach { stickerModel ->
                        if (stickerFileName == stickerModel.stickerId) {
                            return openOrDownloadSticker(stickerModel.stickerUrl, stickerModel.stickerId, stickerPackModel.stickerPackId)
                        }
                    }
                }
            }
        }

        // A pack or sticker that isn't found gives null, not an exception.
        return null
    }

    /**
     * Reloads all sticker packs and returns a cursor with their metadata.
     */
    private fun queryAllPacks(uri: Uri): Cursor {
        loadAllStickerPacks()
        return buildCursor(uri, stickerPacks)
    }

    private fun queryPackById(uri: Uri): Cursor {
        val stickerPackId = uri.lastPathSegment
        // The pack is refreshed from storage before filtering. An unknown id gives an empty
        // cursor, not an error.
        stickerPackId?.let { updateIndividualStickerPack(it) }

        val filteredPack = stickerPacks.firstOrNull { it.stickerPackId == stickerPackId }

        return if (filteredPack != null) buildCursor(uri, listOf(filteredPack))
        else buildCursor(uri, ArrayList())
    }

    /**
     * Returns a cursor with the file name and emoji of every sticker in the requested pack.
     */
    private fun queryStickers(uri: Uri): Cursor {
        val stickerPackId = uri.lastPathSegment
        stickerPackId?.let { updateIndividualStickerPack(it) }

        val stickerList = MatrixCursor(arrayOf("sticker_file_name", "sticker_emoji"))

        stickerPacks.forEach { stickerPackModel ->
            if (stickerPackId == stickerPackModel.stickerPackId) {
                stickerPackModel.stickersToAdd.forEach { stickerModel ->
                    stickerList.addRow(arrayOf<Any?>(stickerModel.stickerId, TextUtils.join(",", listOf("\uD83E\uDD70"))))
                }
            }
        }

        stickerList.setNotificationUri(context!!.contentResolver, uri)
        return stickerList
    }

    private fun openOrDownloadSticker(stickerURL: String, stickerId: String, packId: String): ParcelFileDescriptor? {
        var stickerFile: File? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            // Cache files are named <packId>-<stickerId>.<ext> under filesDir/stickerCache, e.g.
            // p1-tray_icon_id.png.
            val extension = if (stickerId == "tray_icon_id") "png" else "webp"
            stickerFile = File(buildCacheFilePath(stickerId, packId, extension))

            //if the sticker is cached, we open and return it
            if (stickerFile.exists()) return ParcelFileDescriptor.open(stickerFile, ParcelFileDescriptor.MODE_READ_ONLY)

            //else, we download and cache it then return it.
            stickerFile.parentFile?.mkdir()
            stickerFile.createNewFile()

            val contentLength: Int
            // if the sticker url corresponds to something inside the local assets, we fetch from there.
            if (Constants.StickerAssets.stickerFileNames.contains(stickerURL)) {
                // Bundled stickers are read from assets/stickers/<name>.
                val assetDescriptor: AssetFileDescriptor = context!!.assets.openFd(getAssetPath(stickerURL))
                contentLength = assetDescriptor.length.toInt()
                inputStream = assetDescriptor.createInputStream()
            } else {
                val url = URL(stickerURL)
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                connection.connect()
                // URLConnection reports -1 when the length is unknown, and then any copy count is
                // taken.
                contentLength = connection.contentLength
                inputStream = BufferedInputStream(FirebasePerfUrlConnection.openStream(url))
            }

            outputStream = FileOutputStream(stickerFile, false)
            // A short or overlong copy of a known length throws. The catch then deletes the file, so
            // a truncated sticker is never left in the cache.
            if (inputStream!!.copyTo(outputStream).toInt() != contentLength && contentLength != -1) {
                throw Exception("Download failed")
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            return ParcelFileDescriptor.open(stickerFile, ParcelFileDescriptor.MODE_READ_ONLY)
        } catch (ex: Exception) {
            // Any failure removes the partial file, closes the streams and returns null.
            stickerFile?.delete()
            inputStream?.close()
            outputStream?.close()
            return null
        }
    }

    /**
     * Builds the sticker pack metadata cursor in the column layout WhatsApp reads.
     */
    private fun buildCursor(uri: Uri, stickerPackList: List<StickerPackStorage>): Cursor {
        val metadataCursor = MatrixCursor(arrayOf("sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"))
        stickerPackList.forEach{ stickerPackModel ->
            val rowBuilder = metadataCursor.newRow()
            rowBuilder.add(stickerPackModel.stickerPackId)
            rowBuilder.add(stickerPackModel.stickerPackName)
            rowBuilder.add(stickerPackModel.publisherName)
            // The icon is always the tray_icon_id file name, which openFile resolves through the
            // code 5 URI.
            rowBuilder.add("tray_icon_id")
            // whatsapp_will_not_cache_stickers is always 1 here.
            rowBuilder.add(1)
            rowBuilder.add(if (stickerPackModel.isAnimated) 1 else 0)
        }
        metadataCursor.setNotificationUri(context!!.contentResolver, uri)
        return metadataCursor
    }

    /**
     * Pads the pack with invisible stickers so that it holds at least three stickers.
     */
    private fun addInvisibleStickers(stickerPack: StickerPackStorage): StickerPackStorage {
        // For example, 1 sticker gives a target of 2, so invisible-sticker-id1 and
        // invisible-sticker-id2 are added. With 3 or more stickers the range is empty and nothing
        // is added.
        val invisibleStickerCreationTarget = 3 - stickerPack.stickersToAdd.size
        val modifiedStickerList = stickerPack.stickersToAdd.toMutableList()
        modifiedStickerList.addAll((1..invisibleStickerCreationTarget).map { StickerStorage("invisible-sticker-name$it", if (stickerPack.isAnimated) "invisible-sticker-animated.webp" else "invisible-sticker-static.webp", "invisible-sticker-id$it") })

        return stickerPack.copy(stickersToAdd = modifiedStickerList.toList())
    }

    /**
     * Reloads a single sticker pack from storage and registers its URIs.
     */
    private fun updateIndividualStickerPack(stickerPackId: String) {
        val updatedPack = storageService.getStringOrEmpty(stickerPackId.toStickerKey())
        if (updatedPack.isNotEmpty()) {
            // Earlier copies with the same key are dropped so the pack appears once. The fresh
            // copy goes to the end of the list.
            stickerPacks.removeAll { it.stickerPackId.toStickerKey() == stickerPackId.toStickerKey() }
            stickerPacks.add(addInvisibleStickers(GsonHolder.gson.fromJson(updatedPack, StickerPackStorage::class.java)))
            // URIs are registered again on every refresh, so stickers added to the pack become
            // openable.
            stickerPacks.last().also { addStickerUris(it) }
        }
    }

    /**
     * Get a list of all sticker packs from the shared pref store.
     */
    private fun loadAllStickerPacks() {
        // Every string matched by "sticker" must parse as StickerPackStorage JSON. Otherwise Gson
        // throws out of this call.
        val stickerPackList = storageService.findStrings("sticker")
        // The list is rebuilt from scratch each time, so deleted packs disappear from it.
        stickerPacks.clear()
        stickerPacks.addAll(stickerPackList.map { addInvisibleStickers(GsonHolder.gson.fromJson(it, StickerPackStorage::class.java)) })
        stickerPacks.forEach { addStickerUris(it) }
    }

    private fun getAssetPath(fileName: String): String {
        return "stickers/$fileName"
    }
    private fun getCacheDirectory(): String {
        if (context == null) {
            throw NullPointerException("null context")
        }

        // Files live in internal storage under filesDir, so no storage permission is needed to
        // write them.
        return context!!.filesDir.path + "/stickerCache"
    }
    private fun buildCacheFilePath(stickerId: String, packId: String, fileExtension: String): String {
        return getCacheDirectory() + "/" + packId + "-" + stickerId + "." + fileExtension
    }
}
