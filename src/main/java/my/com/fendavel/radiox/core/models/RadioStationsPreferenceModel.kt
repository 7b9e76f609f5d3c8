/*
 * Holds a list of favourite stations that starts empty. The property can't be reassigned, so the
 * list is changed in place.
 */
package my.com.fendavel.radiox.core.models

class RadioStationsPreferenceModel {
    val favoriteRadioStationModels: MutableList<FavoriteRadioStationModel> =
        ArrayList<FavoriteRadioStationModel>()
}
