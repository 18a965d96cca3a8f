/*
 * Shows the axes listed in viewModel.axes as striped rows of live values, and drives two joystick
 * views from the same motion events. onCreateView inflates one row per axis entry, kept in order
 * in bindingList and keyed by axis id in bindingMap; onMotionEvent then fills the view model's
 * axis objects and pushes their values to the views and rows. onResume posts a delayed pass that
 * shares the height between the top and bottom panels among the rows, and the pass reposts itself
 * until the container has a height; onPause removes the pending pass. onDestroyView drops the
 * binding and both row collections, and every binding!! assumes a view exists.
 */
package ru.talnelor.gamepadtester.ui.joystick_axes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory

import databinding.FragmentJoystickAxesBinding
import databinding.ItemAxisBinding

import joystickaxes.JoystickAxesState
import joystickaxes.JoystickAxesViewModel

import ru.talnelor.gamepadtester.R
import ru.talnelor.gamepadtester.libinput.BaseInputFragment
import ru.belvetro.libmvi.BaseViewModel

import util.normalizeAxis

class JoystickAxesFragment : BaseInputFragment<JoystickAxesEntity, JoystickAxesState, Any>() {

    private val viewModel: JoystickAxesViewModel by viewModels {
        SavedStateViewModelFactory(requireActivity().application, this)
    }
    /**
     * Nullable so the view can be released in onDestroyView; every binding!! below holds only
     * between onCreateView and onDestroyView.
     */
    private var binding: FragmentJoystickAxesBinding? = null

    /**
     * Rows in creation order, used for the alternating colours and the height pass.
     */
    private val bindingList = mutableListOf<ItemAxisBinding>()
    /**
     * Rows keyed by MotionEvent axis id; if two entries share an axis, the later row takes the key
     * and only that row gets updated.
     */
    private val bindingMap = mutableMapOf<Int, ItemAxisBinding>()

    override fun getBaseViewModel(): BaseViewModel<JoystickAxesEntity, JoystickAxesState, Any> = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentJoystickAxesBinding.inflate(inflater, container, false)
        binding!!.apply {
            setLifecycleOwner(this@JoystickAxesFragment)
            setEntity(viewModel.getEntity())
            addAxisRows(inflater, container, axesLayout)
        }
        return binding!!.root
    }

    private fun addAxisRows(inflater: LayoutInflater, container: ViewGroup?, parent: ViewGroup) {
        // Starts empty so rows from an earlier view are never mixed with the new ones.
        bindingList.clear()
        bindingMap.clear()
        viewModel.axes
            .forEach { data ->
                val binding = ItemAxisBinding.inflate(inflater, container, false)
                binding.also {
                    it.axisView.setNameText(data.name)
                    parent.addView(it.root)
                    bindingList.add(it)
                    bindingMap[data.axis] = it
                }
            }
        val evenColor = resources.getColor(R.color.item_1)
        val oddColor = resources.getColor(R.color.item_2)
        for (i in bindingList.indices) {
            val binding = bindingList[i]
            // Example: rows 0, 2 and 4 get item_1 and rows 1 and 3 get item_2, giving stripes.
            val color = if (i % 2 == 0) evenColor else oddColor
            binding.root.setBackgroundColor(color)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        bindingList.clear()
        bindingMap.clear()
    }

    override fun onMotionEvent(event: MotionEvent): Boolean {
        // Both steps return early for an event without a device, yet the event is still reported
        // as handled.
        updateJoystickViews(event)
        updateAxisLabels(event)
        return true
    }

    private fun updateJoystickViews(event: MotionEvent) {
        event.device ?: return
        viewModel.let { viewModel ->
            viewModel.leftX.value =
                event.getAxisValue(viewModel.leftX.axis)
            viewModel.leftY.value =
                event.getAxisValue(viewModel.leftY.axis)
            viewModel.rightX.value =
                event.getAxisValue(viewModel.rightX.axis)
            viewModel.rightY.value =
                event.getAxisValue(viewModel.rightY.axis)

            // Raw values are stored first, and whatever normalizeAxis leaves in each value is what
            // the joystick views receive.
            normalizeAxis(viewModel.leftX)
            normalizeAxis(viewModel.leftY)
            normalizeAxis(viewModel.rightX)
            normalizeAxis(viewModel.rightY)

            binding!!.leftJoystickView.let { view ->
                view.setAxisX(viewModel.leftX.value)
                view.setAxisY(viewModel.leftY.value)
                // Called after both axes are set, so the trail uses the new X and Y pair;
                // postInvalidate only schedules the redraw.
                view.updateTrail()
                view.postInvalidate()
            }
            binding!!.rightJoystickView.let { view ->
                view.setAxisX(viewModel.rightX.value)
                view.setAxisY(viewModel.rightY.value)
                view.updateTrail()
                view.postInvalidate()
            }
        }
    }

    private fun updateAxisLabels(event: MotionEvent) {
        event.device ?: return
        viewModel.let { viewModel ->
            viewModel.axes
                .forEach { data ->
                    data.value =
                        event.getAxisValue(data.axis)

                    bindingMap[data.axis]?.let { binding ->
                        binding.axisView.setValue(data.value)
                        // In MotionEvent, negative Y is up, which is why X and Z pair right with
                        // left while Y and RZ pair down with up; an AXIS_Y value of -0.95 becomes
                        // the up label in brackets followed by -0.95.
                        val text = when (data.axis) {
                            MotionEvent.AXIS_X, MotionEvent.AXIS_Z ->
                                formatAxisValue(data.value, getRightLabel(), getLeftLabel())

                            MotionEvent.AXIS_Y, MotionEvent.AXIS_RZ ->
                                formatAxisValue(data.value, getDownLabel(), getUpLabel())

                            else -> data.value.toString()
                        }
                        binding.axisView.setTextValue(text)
                        binding.axisView.postInvalidate()
                    }
                }
        }
    }

    // Prefixes the value with the direction label once the axis is almost fully deflected.
    private fun formatAxisValue(value: Float, positive: String, negative: String): String =
        when {
            // Strict bounds: exactly 0.9 or -0.9 prints the plain number.
            value < -0.9 -> "(" + negative + ") " + value
            value > 0.9 -> "(" + positive + ") " + value
            else -> value.toString()
        }

    override fun onPause() {
        // Removed while the view is still attached: once it is detached, removeCallbacks no longer
        // reaches the posted task.
        binding!!.contentLayout.removeCallbacks(layoutRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts a new pass, which onPause removes again.
        scheduleLayout()
    }

    private fun scheduleLayout() {
        with(binding!!.contentLayout) {
            // The delay gives the first layout time to run; adjustRowHeights reposts itself if the
            // height is still unknown.
            this.postDelayed(layoutRunnable, 100L)
        }
    }

    /**
     * Held as one property so removeCallbacks in onPause gets the same instance that was posted.
     */
    private val layoutRunnable = Runnable {
        adjustRowHeights()
    }

    // Spreads the remaining height over the axis rows; retries until the container is laid out.
    private fun adjustRowHeights() {
        val containerHeight = binding!!.contentLayout.height

        // A height of 0 or 1 is taken to mean the container has not been laid out yet.
        if (containerHeight > 1) {
            val count = viewModel.axes.size
            val fixedHeight =
                binding!!.topPanel.height + binding!!.bottomPanel.height
            // Example: container 1000, panels 100 and 100, 8 axes gives 100 per row; integer
            // division drops the remainder.
            val itemHeight = (containerHeight - fixedHeight) / count
            val minHeight = resources.getDimension(R.dimen.item_min_height).toInt()
            // Rows never go below item_min_height, so their total can be larger than the free
            // height.
            val height = if (itemHeight < minHeight) minHeight else itemHeight
            bindingList.forEach { binding ->
                val params = binding.axisView.layoutParams as FrameLayout.LayoutParams
                params.height = height
                // Assigning the params back is what requests a new layout with the height.
                binding.axisView.layoutParams = params
            }
        } else {
            scheduleLayout()
        }
    }
}
