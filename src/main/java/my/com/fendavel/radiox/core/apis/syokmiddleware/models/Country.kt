/*
 * Gson model of a country whose deserialized states are exposed through CountryModel as the same
 * list, typed as StateModel.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.CountryModel
import my.com.fendavel.radiox.core.models.StateModel

data class Country(
    @SerializedName("states") private var _states: List<State>
) : CountryModel {

    override val states: List<StateModel> get() = _states
}
