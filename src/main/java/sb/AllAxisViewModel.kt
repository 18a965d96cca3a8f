/*
 * Collects the joystick axes of the input devices connected when the view model is built, one
 * AxisItem each, and keeps that list for the screen. Each item's value changes only through
 * update.
 */
package sb

import android.app.Application
import android.view.InputDevice
import android.view.MotionEvent
import androidx.lifecycle.SavedStateHandle
import ru.belvetro.libmvi.BaseViewModel
import ru.belvetro.libmvi.UiState
import ru.talnelor.gamepadtester.ui.all_axis.AllAxisEntity

/**
 * The screen has one fixed state.
 */
object AllAxisState : UiState

/**
 * One axis a connected joystick reports and its last value.
 */
class AxisItem(val axisId: Int) {
    val name: String = MotionEvent.axisToString(axisId)
    var value = 0f
        private set

    fun update(newValue: Float) {
        value = newValue
    }
}

/**
 * Holds one item per joystick axis of the devices connected when the screen opens.
 */
class AllAxisViewModel(application: Application, stateHandle: SavedStateHandle) :
    BaseViewModel<AllAxisEntity, AllAxisState, Any>(application, stateHandle, "all_axis_entity", AllAxisState) {

    /**
     * A device that disappears between listing and lookup gives null and is dropped. distinct
     * merges an axis that two pads both report, so two pads with AXIS_X give one item. Devices
     * connected later are not listed.
     */
    private val axes: List<AxisItem> = InputDevice.getDeviceIds().toList()
        .mapNotNull { InputDevice.getDevice(it) }
        .filter { it.supportsSource(InputDevice.SOURCE_JOYSTICK) }
        .flatMap { device -> device.motionRanges.filter { it.isFromSource(InputDevice.SOURCE_JOYSTICK) }.map { it.axis } }
        .distinct()
        .map { AxisItem(it) }

    fun getAxes(): List<AxisItem> = axes

    override fun getNewEntity() = AllAxisEntity()
}
