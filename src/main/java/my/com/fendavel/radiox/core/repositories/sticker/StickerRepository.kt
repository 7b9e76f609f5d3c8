/*
 * Defines the sticker contract: two methods store a whole pack or a single sticker and emit the
 * pack, and one fetches the campaign list.
 */
package my.com.fendavel.radiox.core.repositories.sticker

import my.com.fendavel.radiox.core.models.StickerCampaignModel
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import io.reactivex.Observable
interface StickerRepository {
    fun addSingleStickerToStorage(
        stickerPack: StickerPackModel,
        sticker: StickerModel
    ): Observable<StickerPackModel>

    fun getStickerCampaigns(): Observable<List<StickerCampaignModel>>
    fun addStickerPackToStorage(stickerPack: StickerPackModel): Observable<StickerPackModel>
}
