/*
 * Plain data holder implementing EventModel with id, name, code and status.
 */
package my.com.fendavel.radiox.core.models

data class EventDataModel(
    override val id: Int,
    override val name: String,
    override val code: String,
    override val status: String
): EventModel
