/*
 * Measures each stick's dead zone as the smallest absolute value other than zero that its axes
 * have reported, and writes the results for both sticks into one entity text. Each StickAxis is
 * given measure as its callback. measure keeps a minimum per axis in smallest and calls refresh
 * whenever one drops. A key event clears every minimum, so the measurement starts over.
 */
package ru.talnelor.gamepadtester.ui.joystick_dead_zones

import android.app.Application
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.SavedStateHandle
import ru.belvetro.libmvi.BaseViewModel
import ru.belvetro.libmvi.UiEvent
import ru.belvetro.libmvi.UiState
import ru.talnelor.gamepadtester.R
import util.StickAxis
import kotlin.math.abs

/**
 * A screen with a single state, so it is a Kotlin object.
 */
object JoystickDeadZonesState : UiState

sealed class JoystickDeadZonesEvent : UiEvent {
    object ShowGoogleBanner : JoystickDeadZonesEvent()
    object ShowYandexBanner : JoystickDeadZonesEvent()
}

/**
 * The dead zone of a stick is the smallest deflection other than zero it has reported on either
 * of its axes since the screen opened or the last key press.
 */
class JoystickDeadZonesViewModel(application: Application, stateHandle: SavedStateHandle) :
    BaseViewModel<JoystickDeadZonesEntity, JoystickDeadZonesState, JoystickDeadZonesEvent>(
        application, stateHandle, "joystick_dead_zones_entity", JoystickDeadZonesState
    ) {

    /**
     * Maps an axis id to the smallest absolute value other than zero seen on that axis. An axis
     * with no entry has not yet moved off zero.
     */
    private val smallest = HashMap<Int, Float>()

    val leftX = StickAxis(MotionEvent.AXIS_X, ::measure)
    val leftY = StickAxis(MotionEvent.AXIS_Y, ::measure)
    val rightX = StickAxis(MotionEvent.AXIS_Z, ::measure)
    val rightY = StickAxis(MotionEvent.AXIS_RZ, ::measure)

    override fun getNewEntity() = JoystickDeadZonesEntity()

    override fun onCreateView() {
        // Writes the text before any motion, so a new view shows the current result straight away.
        refresh()
        sendEvent(JoystickDeadZonesEvent.ShowGoogleBanner)
    }

    private fun measure(axis: StickAxis) {
        val deflection = abs(axis.value)
        // Example: the values 0.3, -0.1, 0.2 and 0 leave 0.1. Zero never counts, and an axis with
        // no entry compares against Float.MAX_VALUE.
        if (deflection > 0f && deflection < (smallest[axis.axis] ?: Float.MAX_VALUE)) {
            smallest[axis.axis] = deflection
            refresh()
        }
    }

    private fun deadZone(x: StickAxis, y: StickAxis): String {
        val values = listOfNotNull(smallest[x.axis], smallest[y.axis])
        // Example: X at 0.12 and Y at 0.08 give "0.08". If neither axis has an entry, the text for
        // an unknown dead zone is shown. "%.2f" uses the default locale's decimal sign.
        return if (values.isEmpty()) getApplication<Application>().getString(R.string.dead_zone_unknown)
        else "%.2f".format(values.min())
    }

    fun refresh() {
        entity.deadZoneValue.set(
            getApplication<Application>().getString(R.string.dead_zone_value, deadZone(leftX, leftY), deadZone(rightX, rightY))
        )
    }

    /**
     * Any key starts the measurement again.
     */
    fun handleKeyEvent(event: KeyEvent) {
        // Clearing the map before refresh makes both sticks read as unknown until they move again.
        smallest.clear()
        refresh()
    }
}
