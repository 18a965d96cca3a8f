/*
 * Lets the user map each trigger to a MotionEvent axis, chosen from every axis code from 0 through
 * AXIS_GENERIC_16.
 */
package viewmodel

import android.app.Application
import android.view.MotionEvent
import androidx.lifecycle.SavedStateHandle
import ru.belvetro.libmvi.BaseViewModel
import ru.belvetro.libmvi.UiState
import ru.talnelor.gamepadtester.ui.triggers.TriggersEntity

/**
 * State of the triggers screen.
 */
object TriggersViewModelBase : UiState

/**
 * Offers every MotionEvent axis for each trigger; the entity keeps the chosen position and the
 * axis read at that position.
 */
class TriggersViewModel(application: Application, stateHandle: SavedStateHandle) :
    BaseViewModel<TriggersEntity, TriggersViewModelBase, Any>(application, stateHandle, "triggers_entity", TriggersViewModelBase) {

    /**
     * A contiguous range starting at 0, so a list position equals its axis code.
     */
    private val axisCodes = (0..MotionEvent.AXIS_GENERIC_16).toList()

    /**
     * Names come in the same order, so one position indexes both lists.
     */
    fun getAxisNames(): List<String> = axisCodes.map { MotionEvent.axisToString(it) }

    fun selectLeftAxis(position: Int) {
        entity.leftTrigger = position
        // Example: position 1 stores code 1. A position past the list throws
        // IndexOutOfBoundsException.
        entity.leftTriggerCode = axisCodes[position]
    }

    fun selectRightAxis(position: Int) {
        entity.rightTrigger = position
        entity.rightTriggerCode = axisCodes[position]
    }

    override fun getNewEntity() = TriggersEntity()
}
