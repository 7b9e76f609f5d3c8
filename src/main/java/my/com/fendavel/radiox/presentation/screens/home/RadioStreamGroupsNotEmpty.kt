/*
 * Returns true when the group list has at least one element, and false for an empty list.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup

object RadioStreamGroupsNotEmpty : Function1<List<RadioStreamGroup>, Boolean> {

  override fun invoke(it: List<RadioStreamGroup>) = !it.isEmpty()
}
