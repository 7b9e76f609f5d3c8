/*
 * Reduces a combined pair to the map from its first half and the second string from its second
 * half, dropping both first strings.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import java.util.HashMap

object UriDetailsMapper : (Pair<Pair<String, HashMap<String, String>>, Pair<String, String>>) -> Pair<HashMap<String, String>, String> {
    override fun invoke(details: Pair<Pair<String, HashMap<String, String>>, Pair<String, String>>): Pair<HashMap<String, String>, String> =
        Pair(details.first.second, details.second.second)
}
