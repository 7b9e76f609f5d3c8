package app.ui

import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

/**
 * Truncates text longer than 100 characters
 * @return truncated text
 * */
fun String.truncateText() = if (this.length > 100) this.substring(0, 100) else this

/**
 * Rounds this/denominator to the nearest quartile; a tie goes to the lower one. Example: 3 of 8
 * gives 37, which is 12 from 25 and 13 from 50, so 25.
 */
fun Int.nearestQuartile(denominator: Int, include100: Boolean = true): Int {
    val (ceilingQuartile, floorQuartile, percent) = findQuartileRange(this, denominator, include100)
    val floorDistance = percent - floorQuartile
    val ceilingDistance = ceilingQuartile - percent
    return if (ceilingDistance < floorDistance) ceilingQuartile else floorQuartile
}

/**
 * Same rounding as nearestQuartile, returned as text such as "25%".
 */
fun Int.formatNearestQuartile(denominator: Int, include100: Boolean = true): String {
    val (ceilingQuartile, floorQuartile, percent) = findQuartileRange(this, denominator, include100)
    val floorDistance = percent - floorQuartile
    val ceilingDistance = ceilingQuartile - percent
    return if (ceilingDistance < floorDistance) {
        "$ceilingQuartile%"
    } else {
        "$floorQuartile%"
    }
}

/**
 * formatNearestQuartile for callers that pass position and duration as arguments.
 */
@JvmName("formatNearestQuartileOf")
fun formatNearestQuartile(numerator: Int, denominator: Int, include100: Boolean = true): String =
    numerator.formatNearestQuartile(denominator, include100)

/**
 * Quartile label of a playback position, such as "50%"; the analytics map it to an action.
 */
fun quartileLabel(tick: Int, duration: Int): String = tick.formatNearestQuartile(duration)

/**
 * Exact share of [numerator] in [denominator] as text, truncated, such as "66%".
 */
fun formatPercentage(numerator: Int, denominator: Int): String =
    "${(numerator.toDouble() / denominator * 100).toInt()}%"

private fun findQuartileRange(
    numerator: Int,
    denominator: Int,
    include100: Boolean,
): Triple<Int, Int, Int> {
    val quartiles = if (include100) listOf(0, 25, 50, 75, 100) else listOf(0, 25, 50, 75)
    // toInt truncates toward zero, so 2 of 3 gives 66, not 67.
    val percent = (numerator.toDouble() / denominator * 100).toInt()
    // percent must lie within the listed quartiles. A negative value, or anything above 75 when
    // include100 is false, leaves last or first with no match, and they throw
    // NoSuchElementException.
    val floorQuartile = quartiles.last { it <= percent }
    val ceilingQuartile = quartiles.first { it >= percent }
    return Triple(ceilingQuartile, floorQuartile, percent)
}

/**
 * Both rectangles use screen coordinates, so the views may sit in different parents. deltaX and
 * deltaY shift only the other view.
 */
fun View.rectsOverlap(other: View, deltaX: Int = 0, deltaY: Int = 0): Boolean {
    val viewPos = IntArray(2).also { getLocationOnScreen(it) }
    val conditionPos = IntArray(2).also { other.getLocationOnScreen(it) }
    conditionPos[0] += deltaX
    conditionPos[1] += deltaY
    val rect = Rect(viewPos[0], viewPos[1], viewPos[0] + width, viewPos[1] + height)
    val conditionRect =
        Rect(
            conditionPos[0],
            conditionPos[1],
            conditionPos[0] + other.width,
            conditionPos[1] + other.height,
        )
    // intersect also shrinks rect to the overlap; rect is local, so only the result matters.
    return rect.intersect(conditionRect)
}

/**
 * Whether the two views overlap on screen.
 */
fun isViewIntersecting(view: View, other: View): Boolean = view.rectsOverlap(other)

/**
 * Set color and bold style to the first character of every occurrence of the target string
 *
 * @param target target string to search for
 * @param color color of the highlighted text
 * @param isBold boolean to make highlighted text bold
 * @return SpannableString of [this]
 */
fun SpannableString.highlightText(
    target: String,
    color: Int,
    isBold: Boolean = false,
): SpannableString =
    apply {
        var startIndexOfLink = this@highlightText.indexOf(target, startIndex = 0)
        while (startIndexOfLink != -1) {
            // The span covers just the first character of each match, not the whole target.
            val endIndexOfLink = startIndexOfLink + 1
            this.setSpan(
                ForegroundColorSpan(color),
                startIndexOfLink,
                endIndexOfLink,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            if (isBold) {
                this.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndexOfLink,
                    endIndexOfLink,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            // Searching resumes one character after the match start, so overlapping matches also
            // count: "aa" in "aaa" is found twice.
            startIndexOfLink = this@highlightText.indexOf(target, startIndex = endIndexOfLink)
        }
    }
