package app.util

import java.util.Arrays

class JaroWinklerSimilarity {

    /**
     * @param s1 can not be null
     * @param s2 can not be null
     */
    fun similarity(s1: String, s2: String): Double {

        // return 1 if the two strings are equal
        if (s1 == s2) {
            // This also covers two empty strings.
            return 1.0
        }

        val matchInfo: IntArray = this.computeMatchInfo(s1, s2)
        val matches: Float = matchInfo[0].toFloat()

        // Returning here prevents a division by zero below, for example when either string is
        // empty.
        if (matches == 0f) {
            // exit early if we have no matches
            return 0.0
        }

        // Jaro Winkler Similarity (computed in float precision)
        val jaroSimilarity: Double = ((matches /
                s1.length + matches /
                s2.length + (matches -
                matchInfo[1]) / matches) / 3).toDouble()

        // Winkler Modifications
        if (jaroSimilarity <= threshold) {
            return jaroSimilarity
        } else {
            // number of prefix matches
            val mprefix: Int = matchInfo[2]

            // The scale is min(0.1, 1/longer length). The prefix is not capped. Example: MARTHA
            // gives 0.944 + 0.1*3*0.056 ≈ 0.961.
            return jaroSimilarity + Math.min(
                0.1,
                1.0
                /
                        matchInfo[3]
            ) * mprefix * (1 - jaroSimilarity)
        }
    }

    /**
     * Computes the Jaro similarity matching characteristics between two strings
     * in the format [# of matching characters, # of transpositions, length of common prefix, length of longer string].
     *
     * @param s1 The first string
     * @param s2 The second string
     * @return An array containing some statistics of the two strings:
     * [# of matching characters, # of transpositions, length of common prefix, length of longer string]
     */
    private fun computeMatchInfo(s1: String, s2: String): IntArray {
        var shorter = s1
        var longer = s2
        if (s1.length > s2.length) {
            longer = s1
            shorter = s2
        }

        // This is the match window either side of each position. Example: a longer length of 6
        // gives 2.
        val range = Math.max(longer.length / 2 - 1, 0)
        val matchIndexes = IntArray(shorter.length)
        Arrays.fill(matchIndexes, -1)
        val longerMatchFlags = BooleanArray(longer.length)

        // matching characters
        var matching = 0
        for (i in 0 until shorter.length) {
            val c1 = shorter[i]
            // j runs from i-range to i+range inclusive, clamped to the longer string.
            for (j in Math.max(i - range, 0)..Math.min(i + range + 1, longer.length) - 1) {
                // Each character of the longer string can match only once. The first free one in
                // the window wins.
                if (!longerMatchFlags[j] && c1 == longer[j]) {
                    matchIndexes[i] = j
                    longerMatchFlags[j] = true
                    matching++
                    break
                }
            }
        }

        // transpositions
        val shorterMatches = CharArray(matching)
        val longerMatches = CharArray(matching)

        var si = 0
        // Collects matched characters in order on each side. Mismatched pairs are halved at the
        // return.
        for (i in 0 until shorter.length) {
            if (matchIndexes[i] != -1) {
                shorterMatches[si] = shorter[i]
                si++
            }
        }

        var li = 0
        for (i in 0 until longer.length) {
            if (longerMatchFlags[i]) {
                longerMatches[li] = longer[i]
                li++
            }
        }

        var transpositions = 0
        for (i in 0 until matching) {
            if (shorterMatches[i] != longerMatches[i]) {
                transpositions++
            }
        }


        var prefix = 0
        // Bounded by the shorter length, so both s1[i] and s2[i] stay in range.
        for (i in 0 until shorter.length) {
            if (s1[i] == s2[i]) {
                prefix++
            } else {
                break
            }
        }

        return intArrayOf(matching, transpositions / 2, prefix, longer.length)
    }

    private val threshold = 0.7

    companion object
}
