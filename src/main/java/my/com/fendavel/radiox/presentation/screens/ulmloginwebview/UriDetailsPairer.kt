/*
 * Holds one (string, map) pair and, for each (string, string) pair passed in, returns the two
 * joined as a pair with the held one first.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import java.util.HashMap

class UriDetailsPairer(
    private val uriDetails: Pair<String, HashMap<String, String>>
) : (Pair<String, String>) -> Pair<Pair<String, HashMap<String, String>>, Pair<String, String>> {
    override fun invoke(pair: Pair<String, String>): Pair<Pair<String, HashMap<String, String>>, Pair<String, String>> = (pair).run {
        Pair(uriDetails, pair)
    }
}
