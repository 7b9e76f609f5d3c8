/*
 * Plain favourite radio station record whose selection and image fields are mutable and default to
 * unselected and empty.
 */
package my.com.fendavel.radiox.core.models

data class DefaultFavoriteRadioStationModel(
    override val title: String,
    override val id: String,
    override var isSelected: Boolean = false,
    override var imageUrl: String = "",
    override var imageResourceId: Int = 0
) : FavoriteRadioStationModel
