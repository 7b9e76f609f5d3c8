/*
 * Turns a stored JSON array of alarms into the one alarm whose id equals the mutable id field, or
 * null.
 */
package my.com.fendavel.radiox.core.repositories.alarm

import my.com.fendavel.radiox.core.models.Alarm
import app.util.GsonHolder

internal class AlarmFromLocalStorage() : (String) -> Alarm? {
    var id = 0
    override operator fun invoke(jsonString: String): Alarm? {
        val list =
            if (jsonString.isBlank()) {
                // Blank input yields no alarms, so the result is null without parsing.
                emptyList()
            } else {
                GsonHolder.gson.fromJson(
                    jsonString,
                    Array<Alarm>::class.java
                ).toList()
            }

        val item = list.find {
            it.id == id
        }
        return item
    }
}
