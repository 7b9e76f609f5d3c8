/*
 * Describes a campaign whose dates are kept as strings, with its packs.
 */
package my.com.fendavel.radiox.core.models

interface StickerCampaignModel {
    val id: String
    val name: String
    val description: String
    val startDate: String
    val endDate: String
    val stickerPacks: List<StickerPackModel>
}
