package uz.moychi.pos.ui.common

/** Uzbekistan country code shown as a fixed leading segment in every phone field. */
const val PHONE_PREFIX = "+998"

/** A UZ mobile number is exactly 9 digits after +998. */
const val PHONE_DIGIT_COUNT = 9

/** Renders 9 raw digits as `90 123 45 67` — groups of 2, 3, 2, 2. */
private val PHONE_DIGIT_GROUPS = intArrayOf(2, 3, 2, 2)

/**
 * Formats [digits] for display, plus an `originalToTransformed` map so the caret
 * can be kept in the right place after each keystroke.
 * The transformation copies every input digit in order; only spaces are inserted between groups.
 */
fun formatUzPhoneDigits(digits: String): Pair<String, IntArray> {
    // One slot per digit plus one more, so a caret after the last digit also maps; empty input
    // gives [0] and "".
    val originalToTransformed = IntArray(digits.length + 1)
    val sb = StringBuilder()
    var srcIdx = 0
    for ((gi, group) in PHONE_DIGIT_GROUPS.withIndex()) {
        // Stop once the digits run out, so a partial number ends without a trailing space.
        if (srcIdx >= digits.length) break
        if (gi > 0) sb.append(' ')
        val take = minOf(group, digits.length - srcIdx)
        repeat(take) {
            // Each digit maps to the builder length before it is appended, e.g. "90123" gives "90
            // 123" and the map 0,1,3,4,5,6.
            originalToTransformed[srcIdx] = sb.length
            sb.append(digits[srcIdx])
            srcIdx++
        }
    }
    originalToTransformed[digits.length] = sb.length
    return sb.toString() to originalToTransformed
}
