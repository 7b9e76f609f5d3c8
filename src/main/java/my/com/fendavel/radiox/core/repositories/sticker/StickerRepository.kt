package my.com.fendavel.radiox.core.repositories.sticker

import my.com.fendavel.radiox.core.models.StickerCampaignModel
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import io.reactivex.Observable as o_2

/**
 * Stores sticker packs locally, one entry per pack, and fetches the available sticker campaigns.
 */
interface StickerRepository {
    fun addSingleStickerToStorage(
        stickerPack: StickerPackModel,
        sticker: StickerModel
    ): o_2<StickerPackModel>

    fun getStickerCampaigns(): o_2<List<StickerCampaignModel>>
    fun addStickerPackToStorage(stickerPack: StickerPackModel): o_2<StickerPackModel>
}
