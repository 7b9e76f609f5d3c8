package util

import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON text to plain maps and lists.
 */
object JsonUtil {

    /** Parses a JSON object into a map of strings, numbers, booleans, nulls, maps and lists. */
    @JvmStatic
    fun parse(json: String): Map<String, Any?> = toMap(JSONObject(json))

    private fun toMap(obj: JSONObject): Map<String, Any?> =
        obj.keys().asSequence().associateWith { toValue(obj.get(it)) }

    private fun toValue(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
        else -> value
    }
}
