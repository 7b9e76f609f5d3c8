/*
 * Pairs an option's name with a mutable selected flag, which starts unselected.
 */
package my.com.fendavel.radiox.core.models

data class OptionModel(val optionName: String, var isSelected: Boolean = false)
