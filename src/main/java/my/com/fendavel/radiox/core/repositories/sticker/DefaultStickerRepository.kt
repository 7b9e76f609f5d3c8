/*
 * Keeps sticker packs as JSON strings in a key-value store, one entry per pack key, and loads
 * sticker campaigns from the remote API. Both storage methods read the entry, decode it with the
 * shared Gson instance, merge in the new data and write the whole entry back. That work runs
 * lazily in an Observable on the subscribing thread. Logger, API and scheduler come from the
 * inherited auth repository.
 */
package my.com.fendavel.radiox.core.repositories.sticker

import api.RadioxApi
import environment.EnvironmentService
import app.logging.AndroidLogger
import app.logging.LoggerService
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.StickerCampaignModel
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.core.models.StickerPackStorage
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import io.reactivex.Observable
import app.prefs.StorageService
import app.util.GsonHolder
import app.util.getStickerPackKey
import app.util.toStickerStorage
import app.util.toStickerStorageList
import app.util.withStickers

/**
 * The encrypted storage goes to the base class, while the plain storageService holds the sticker
 * pack entries.
 */
class DefaultStickerRepository(
    syokMiddlewareDataProvider: RadioxApi,
    loggerService: LoggerService,
    encryptedStorageService: StorageService,
    environmentService: EnvironmentService,
    private val configRepository: ConfigRepository,
    private val storageService: StorageService
) : DefaultAuthRepository(
    encryptedStorageService,
    environmentService,
    loggerService,
    syokMiddlewareDataProvider
), StickerRepository {

    override fun addSingleStickerToStorage(
        stickerPack: StickerPackModel,
        sticker: StickerModel
    ): Observable<StickerPackModel> = Observable.fromCallable {
        val storageJson = storageService.getString(stickerPack.getStickerPackKey())
        // An empty string counts as nothing stored, so decoding only happens when an entry exists.
        val storage = if (storageJson.isNotEmpty()) {
            GsonHolder.gson.fromJson(storageJson, StickerPackStorage::class.java)
        } else null

        // Add the sticker only if the stored pack does not contain it yet
        val updatedStickers = storage?.stickers?.toMutableList()?.apply {
            // Deduplicates by stickerId. For example, stored ids [1, 2] plus sticker 2 stay [1,
            // 2], and sticker 3 gives [1, 2, 3]. With no entry or a null list, the result holds
            // only the new sticker.
            if (none { it.stickerId == sticker.stickerId }) {
                add(sticker.toStickerStorage())
            }
        } ?: listOf(sticker)

        // The previously stored pack model is dropped. The passed pack, carrying the merged list,
        // takes its place.
        val newStorage = StickerPackStorage(
            stickerPackModel = stickerPack.withStickers(updatedStickers),
            stickers = updatedStickers.toStickerStorageList()
        )

        storageService.setString(
            stickerPack.getStickerPackKey(),
            GsonHolder.gson.toJson(newStorage)
        )
        // Emits the pack as passed in, not the merged one.
        stickerPack
    }.doOnError {
        // Logs to both loggers, and the error still reaches the subscriber.
        getLoggerService().logException(it)
        AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
    }

    override fun getStickerCampaigns(): Observable<List<StickerCampaignModel>> {
        // Network work runs on the base scheduler. The response is cast unchecked to a campaign
        // list. Errors are wrapped only for logging, and subscribers get the original error.
        return getSyokMiddlewareDataProvider()
            .getStickerCampaigns()
            .subscribeOn(getSubscribeScheduler())
            .map { result ->
                result.response as List<StickerCampaignModel>
            }
            .doOnError { error ->
                getLoggerService().logException(SyokMiddlewareApiException(error))
            }
    }

    override fun addStickerPackToStorage(
        stickerPack: StickerPackModel
    ): Observable<StickerPackModel> = Observable.fromCallable {
        val storageJson = storageService.getString(stickerPack.getStickerPackKey())
        val storage = if (storageJson.isNotEmpty()) {
            GsonHolder.gson.fromJson(storageJson, StickerPackStorage::class.java)
        } else null

        // With an existing entry, the stored pack model is kept and the sticker list is replaced
        // outright, not merged. A new entry stores the pack model with no stickers and the list
        // alongside it.
        val newStorage = storage?.copy(
            stickers = stickerPack.stickers.toStickerStorageList()
        ) ?: StickerPackStorage(
            stickerPackModel = stickerPack.withStickers(emptyList()),
            stickers = stickerPack.stickers.toStickerStorageList()
        )

        storageService.setString(
            stickerPack.getStickerPackKey(),
            GsonHolder.gson.toJson(newStorage)
        )
        stickerPack
    }.doOnError {
        getLoggerService().logException(it)
        AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
    }
}
