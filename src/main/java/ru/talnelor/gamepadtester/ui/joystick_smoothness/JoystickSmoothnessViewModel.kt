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
 * Stick 1 reads X/Y, stick 2 Z/RZ. The texts give both sticks' X and Y values and their distance
 * from the centre (the line the stick view draws).
 */
class JoystickSmoothnessViewModel(application: Application, stateHandle: SavedStateHandle) :
    BaseViewModel<JoystickSmoothnessEntity, JoystickSmoothnessState, JoystickSmoothnessEvent>(
        application, stateHandle, "joystick_smoothness_entity", JoystickSmoothnessState
    ) {

    val axisX1 = StickAxis(MotionEvent.AXIS_X)
    val axisY1 = StickAxis(MotionEvent.AXIS_Y)
    val axisX2 = StickAxis(MotionEvent.AXIS_Z)
    val axisY2 = StickAxis(MotionEvent.AXIS_RZ)

    override fun getNewEntity() = JoystickSmoothnessEntity()

    override fun onCreateView() {
        sendEvent(JoystickSmoothnessEvent.ShowAds)
    }

    fun updateEntityAxes() {
        val app = getApplication<Application>()
        entity.smoothnessX.set(app.getString(R.string.smoothness_x, axisX1.value, axisX2.value))
        entity.smoothnessY.set(app.getString(R.string.smoothness_y, axisY1.value, axisY2.value))
        entity.smoothnessCurve.set(
            app.getString(R.string.smoothness_curve, hypot(axisX1.value, axisY1.value), hypot(axisX2.value, axisY2.value))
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
        listOf(axisX1, axisY1, axisX2, axisY2).forEach { it.value = 0f }
        updateEntityAxes()
    }
}
