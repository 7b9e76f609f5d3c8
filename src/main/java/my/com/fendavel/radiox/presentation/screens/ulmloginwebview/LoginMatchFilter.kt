/*
 * Predicate deciding whether a (string, map) pair matches a (string, string) pair.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import java.util.HashMap

object LoginMatchFilter : (Pair<Pair<String, HashMap<String, String>>, Pair<String, String>>) -> Boolean {
    /**
     * Passes only if the two first strings are equal and the map has the other pair's second
     * string as a key, e.g. ("a", {k=v}) with ("a", "k") passes.
     */
    override fun invoke(details: Pair<Pair<String, HashMap<String, String>>, Pair<String, String>>): Boolean =
        details.first.first == details.second.first && details.first.second.isNotEmpty() && details.first.second.contains(
            details.second.second
        )
}
