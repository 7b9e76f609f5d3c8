package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.CountryModel
import my.com.fendavel.radiox.core.models.StateModel

/**
 * getStates returns the stored list itself, exposed as StateModel.
 */
data class Country(
    private var states: List<State>
) : CountryModel {

    override fun getStates(): List<StateModel> = states
}
