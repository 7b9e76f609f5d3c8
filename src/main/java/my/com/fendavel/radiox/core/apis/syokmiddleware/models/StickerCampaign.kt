package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.StickerCampaignModel
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel

data class StickerCampaign(
    @SerializedName("id") override val id: String = "",
    @SerializedName("name") override val name: String = "",
    @SerializedName("description") override val description: String = "",
    @SerializedName("startDate") override val startDate: String = "",
    @SerializedName("endDate") override val endDate: String = "",
    @SerializedName("stickerPacks") override val stickerPacks: List<StickerPack> = emptyList()
) : StickerCampaignModel {

    data class StickerPack(
        @SerializedName("id") override val stickerPackId: String = "",
        @SerializedName("name") override val stickerPackName: String = "",
        @SerializedName("description") override val description: String = "",
        @SerializedName("publisherName") override val publisherName: String = "",
        @SerializedName("ctaText") override val ctaText: String = "",
        @SerializedName("deeplink") override val deeplink: String = "",
        @SerializedName("oneLink") override val oneLink: String = "",
        @SerializedName("loginRequired") override val loginRequired: Boolean = false,
        @SerializedName("shareUrl") override val shareUrl: String = "",
        @SerializedName("size") override val size: Int = 0,
        @SerializedName("isAnimated") override val isAnimated: Boolean = false,
        @SerializedName("stickers") override val stickers: List<Sticker> = emptyList()
    ) : StickerPackModel

    data class Sticker(
        @SerializedName("name") override val stickerName: String = "",
        @SerializedName("id") override val stickerId: String = "",
        @SerializedName("url") override val stickerUrl: String = ""
    ) : StickerModel
}
