/*
 * Holds a process-wide set of event rules parsed from a JSON string and lets other code read them
 * back. loadRules empties the shared set and refills it through parseRules, one rule per top-level
 * key. getRules and getNames hand out copies, so callers never iterate the live set. Each instance
 * getter returns null instead of its field when a.d(this) is true or the read throws.
 */
package analytics

import androidx.annotation.RestrictTo
import java.util.concurrent.CopyOnWriteArraySet
import n1.a
import org.json.JSONException
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class EventRule private constructor(
    private val name: String,
    private val keyRules: List<String>,
    private val valueRule: String
) {

    /**
     * Returns a new list, so callers can change it without touching this rule's keys.
     */
    fun getKeyRules(): List<String>? {
        if (a.d(this)) return null
        try {
            return ArrayList(keyRules)
        } catch (th: Throwable) {
            a.b(th, this)
            return null
        }
    }

    fun getName(): String? {
        if (a.d(this)) return null
        return try {
            name
        } catch (th: Throwable) {
            a.b(th, this)
            null
        }
    }

    fun getValueRule(): String? {
        if (a.d(this)) return null
        return try {
            valueRule
        } catch (th: Throwable) {
            a.b(th, this)
            null
        }
    }

    companion object {
        /**
         * Copy-on-write, so readers can iterate while loadRules replaces the contents from another
         * thread. EventRule does not override equality, so every parsed rule is a separate
         * element.
         */
        private val ruleSets: MutableSet<EventRule> = CopyOnWriteArraySet()

        private fun parseRules(jsonObject: JSONObject) {
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val ruleObject = jsonObject.optJSONObject(key)
                if (ruleObject != null) {
                    // optString yields an empty string for a missing "k", which the length check
                    // then skips. For {"buy":{"k":"price,qty","v":"sum"}} this adds a rule named
                    // buy with keys [price, qty] and value rule sum.
                    val k = ruleObject.optString("k")
                    val v = ruleObject.optString("v")
                    if (k.length != 0) {
                        ruleSets.add(
                            EventRule(
                                key,
                                k.split(","),
                                v
                            )
                        )
                    }
                }
            }
        }

        fun getNames(): Set<String?> {
            val hashSet: MutableSet<String?> = HashSet()
            val iterator: Iterator<EventRule> = ruleSets.iterator()
            while (iterator.hasNext()) {
                hashSet.add(iterator.next().getName())
            }
            return hashSet
        }

        fun getRules(): Set<EventRule> {
            return HashSet(
                ruleSets
            )
        }

        fun loadRules(rulesFromServer: String) {
            try {
                // Cleared before parsing, so JSON that the constructor rejects leaves the set
                // empty rather than holding the previous rules.
                ruleSets.clear()
                parseRules(JSONObject(rulesFromServer))
            } catch (e: JSONException) {
            }
        }
    }
}
