/*
 * Favorite station contract with a fixed id and title but mutable image and selection state.
 */
package my.com.fendavel.radiox.core.models

interface FavoriteRadioStationModel {
    val id: String
    val title: String
    var imageResourceId: Int
    var imageUrl: String
    var isSelected: Boolean
}
