/*
 * Keeps one StickAxis per stick direction for the two stick views and a row list for thirteen
 * MotionEvent axes; the entity comes from getNewEntity and the state is always the single
 * JoystickAxesState.
 */
package joystickaxes

import android.app.Application
import android.view.MotionEvent
import androidx.lifecycle.SavedStateHandle
import ru.belvetro.libmvi.BaseViewModel
import ru.belvetro.libmvi.UiState
import ru.talnelor.gamepadtester.ui.joystick_axes.JoystickAxesEntity
import util.StickAxis

/**
 * A stateless object, so every screen state is the same instance.
 */
object JoystickAxesState : UiState

/**
 * The left stick reads X/Y, the right stick Z/RZ; the rows show the stick axes and the other
 * axes of a gamepad.
 */
class JoystickAxesViewModel(application: Application, stateHandle: SavedStateHandle) :
    BaseViewModel<JoystickAxesEntity, JoystickAxesState, Any>(application, stateHandle, "joystick_axes_entity", JoystickAxesState) {

    val leftX = StickAxis(MotionEvent.AXIS_X)
    val leftY = StickAxis(MotionEvent.AXIS_Y)
    val rightX = StickAxis(MotionEvent.AXIS_Z)
    val rightY = StickAxis(MotionEvent.AXIS_RZ)

    /**
     * Fresh StickAxis objects, separate from leftX and the others, even for the four stick axes
     * listed first.
     */
    val axes = listOf(
        MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
        MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y, MotionEvent.AXIS_RX, MotionEvent.AXIS_RY,
        MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER, MotionEvent.AXIS_THROTTLE,
        MotionEvent.AXIS_BRAKE, MotionEvent.AXIS_GAS,
    ).map { StickAxis(it) }

    override fun getNewEntity() = JoystickAxesEntity()
}
