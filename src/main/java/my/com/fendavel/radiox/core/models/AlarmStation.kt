/*
 * Pairs a RadioStation with a flag marking whether it is selected.
 */
package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation

data class AlarmStation(
    val station: RadioStation,
    val isSelected: Boolean
)
