/*
 * Holds a stick axis value that reports every change, and clamps a value to -1..1.
 */
package util

import android.view.MotionEvent

/**
 * One axis of a stick: the MotionEvent axis it reads and its last value. onChange runs after
 * every change of the value.
 */
class StickAxis(val axis: Int, private val onChange: (StickAxis) -> Unit = {}) {
    val name: String = MotionEvent.axisToString(axis)

    var value = 0f
        set(value) {
            field = value
            // Runs even when the new value equals the old one, so normalizeAxis triggers it once
            // more.
            onChange(this)
        }

    fun onChangeValue(newValue: Float) {
        value = newValue
    }
}

/**
 * Keeps the value within the -1..1 a stick view can draw.
 */
fun normalizeAxis(axis: StickAxis) {
    axis.value = axis.value.coerceIn(-1f, 1f)
}
