/*
 * Turns the four stick axis values into three texts: X for both sticks, Y for both sticks, and
 * each stick's distance from the centre. updateEntityAxes reads the StickAxis values and writes
 * all three entity texts. checkAxes repeats that on demand. onKeyDown first sets every value to
 * zero.
 */
package ru.talnelor.gamepadtester.ui.joystick_smoothness

import android.app.Application
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.SavedStateHandle
import ru.belvetro.libmvi.BaseViewModel
import ru.belvetro.libmvi.UiEvent
import ru.belvetro.libmvi.UiState
import ru.talnelor.gamepadtester.R
import util.StickAxis
import kotlin.math.hypot

object JoystickSmoothnessState : UiState

sealed class JoystickSmoothnessEvent : UiEvent {
    object ShowAds : JoystickSmoothnessEvent()
    object ShowBanner : JoystickSmoothnessEvent()
}

/**
 * The left stick reads X/Y, the right stick Z/RZ. The texts give both sticks' X and Y values and their distance
 * from the centre (the line the stick view draws).
 */
class JoystickSmoothnessViewModel(application: Application, stateHandle: SavedStateHandle) :
    BaseViewModel<JoystickSmoothnessEntity, JoystickSmoothnessState, JoystickSmoothnessEvent>(
        application, stateHandle, "joystick_smoothness_entity", JoystickSmoothnessState
    ) {

    /**
     * Unlike the dead zone screen, these axes get no callback, so the texts change only when
     * updateEntityAxes runs.
     */
    val leftX = StickAxis(MotionEvent.AXIS_X)
    val leftY = StickAxis(MotionEvent.AXIS_Y)
    val rightX = StickAxis(MotionEvent.AXIS_Z)
    val rightY = StickAxis(MotionEvent.AXIS_RZ)

    override fun getNewEntity() = JoystickSmoothnessEntity()

    override fun onCreateView() {
        // Sent on every created view.
        sendEvent(JoystickSmoothnessEvent.ShowAds)
    }

    fun updateEntityAxes() {
        val app = getApplication<Application>()
        entity.smoothnessX.set(app.getString(R.string.smoothness_x, leftX.value, rightX.value))
        entity.smoothnessY.set(app.getString(R.string.smoothness_y, leftY.value, rightY.value))
        // The distance is hypot(x, y). Example: x 0.6 and y 0.8 give 1.0, and a centred stick
        // gives 0.
        entity.smoothnessCurve.set(
            app.getString(R.string.smoothness_curve, hypot(leftX.value, leftY.value), hypot(rightX.value, rightY.value))
        )
    }

    /**
     * Writes the texts of the values held, so a resumed screen shows them before the next motion.
     */
    fun checkAxes() {
        updateEntityAxes()
    }

    /**
     * Any key puts both sticks back to the centre.
     */
    fun onKeyDown(event: KeyEvent) {
        // All four values are zeroed before the texts are written, so all three texts read zero
        // right after the key.
        listOf(leftX, leftY, rightX, rightY).forEach { it.value = 0f }
        updateEntityAxes()
    }
}
