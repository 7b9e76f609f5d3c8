/*
 * Reports two String pairs as equal only when both their first and second elements are equal.
 */
package my.com.fendavel.radiox.presentation.services.player

object StringPairEquality29 : (Pair<String, String>, Pair<String, String>) -> Boolean {
    override fun invoke(
        p1: Pair<String, String>,
        p2: Pair<String, String>
    ): Boolean = p1.first == p2.first && p1.second == p2.second
}
