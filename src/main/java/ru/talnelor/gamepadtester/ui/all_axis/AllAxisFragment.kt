/*
 * Shows one row per axis that the view model reports, sized to share the container height and
 * updated from motion events. onCreateView inflates the rows into llRoot and indexes them.
 * onResume posts a delayed layout pass, which re-posts itself until the container has a height,
 * and onPause cancels it. onMotionEvent feeds each axis from the event and pushes its value and
 * text into the matching row. onDestroyView drops every binding.
 */
package ru.talnelor.gamepadtester.ui.all_axis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import databinding.ItemAxisBinding
import lb.FragmentAllAxisBinding
import ru.talnelor.gamepadtester.R
import ru.talnelor.gamepadtester.libinput.BaseInputFragment
import ru.belvetro.libmvi.BaseViewModel
import sb.AllAxisState
import sb.AllAxisViewModel

class AllAxisFragment : BaseInputFragment<AllAxisEntity, AllAxisState, Any>() {

    /**
     * Set to null in onDestroyView, while onPause, scheduleLayout and layoutRows dereference it
     * with !!, so they must only run while the view exists.
     */
    private var binding: FragmentAllAxisBinding? = null
    /**
     * Keeps creation order, which the alternating colours and the row sizing use.
     */
    private val bindingList = mutableListOf<ItemAxisBinding>()
    /**
     * Lets motion events find a row by axis id; if two axes share an id, the later row wins.
     */
    private val bindingsByAxis = HashMap<Int, ItemAxisBinding>()

    val viewModel: AllAxisViewModel by viewModels { SavedStateViewModelFactory(requireActivity().application, this@AllAxisFragment) }

    /**
     * A single instance, so removeCallbacks in onPause matches the task that was posted.
     */
    private val layoutRunnable = Runnable { layoutRows() }

    override fun getBaseViewModel(): BaseViewModel<AllAxisEntity, AllAxisState, Any> = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAllAxisBinding.inflate(inflater, container, false)

        createAxisRows(inflater, container, binding!!.llRoot)
        return binding!!.root
    }

    private fun createAxisRows(inflater: LayoutInflater, parent: ViewGroup?, rowsLayout: ViewGroup) {
        // Clearing first stops rows from an earlier view from piling up when the view is
        // recreated.
        bindingList.clear()
        bindingsByAxis.clear()
        viewModel.getAxes().forEach {
            val binding = ItemAxisBinding.inflate(inflater, parent, false)
            binding.axisView.setNameText(it.name)
            rowsLayout.addView(binding.root)
            bindingList.add(binding)
            bindingsByAxis[it.axisId] = binding
        }
        val evenColor = resources.getColor(R.color.item_1)
        val oddColor = resources.getColor(R.color.item_2)
        // Index 0 gets item_1, index 1 gets item_2, index 2 gets item_1 again.
        bindingList.forEachIndexed { index, binding -> binding.root.setBackgroundColor(if (index % 2 == 0) evenColor else oddColor) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        bindingList.clear()
        bindingsByAxis.clear()
    }

    override fun onPause() {
        // Removed while the view is still attached: once it is detached, removeCallbacks no longer
        // reaches the posted task.
        binding!!.axesContainer.removeCallbacks(layoutRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        scheduleLayout()
    }

    private fun scheduleLayout() {
        // Each call posts the same runnable again, 100 ms later.
        binding!!.axesContainer.postDelayed(layoutRunnable, 100)
    }

    // Splits the container height between the rows; retries until the container has been measured.
    private fun layoutRows() {
        // A device with no axes has no rows to size.
        if (bindingList.isEmpty()) return
        val containerHeight = binding!!.axesContainer.height
        // A height of 0 or 1 is taken to mean the container has not been measured yet.
        if (containerHeight > 1) {
            // Integer division, for example 1000 px across 3 axes gives a share of 333, a height
            // of 299 and a margin of 33.
            val rowShare = containerHeight / viewModel.getAxes().size
            val rowHeight = 0.9f * rowShare
            val rowMargin = 0.1f * rowShare
            bindingList.forEach {
                (it.axisView.layoutParams as FrameLayout.LayoutParams).apply {
                    height = rowHeight.toInt()
                    bottomMargin = rowMargin.toInt()
                    // Assigning the params back, instead of only changing their fields, makes the
                    // view request a new layout.
                    it.axisView.layoutParams = this
                }
            }
        } else {
            scheduleLayout()
        }
    }

    override fun onMotionEvent(event: MotionEvent): Boolean {
        // Events with no device skip the update but are still reported as handled.
        event.device?.let {
            viewModel.getAxes().forEach { axis ->
                axis.update(event.getAxisValue(axis.axisId))
                bindingsByAxis[axis.axisId]?.let { binding ->
                    binding.axisView.setValue(axis.value)
                    val value: String = when (axis.axisId) {
                        // X and Z label positive values with the right label, while Y and RZ label
                        // positive values with the down label.
                        MotionEvent.AXIS_X, MotionEvent.AXIS_Z -> formatAxisValue(axis.value, getRightLabel(), getLeftLabel())
                        MotionEvent.AXIS_Y, MotionEvent.AXIS_RZ -> formatAxisValue(axis.value, getDownLabel(), getUpLabel())
                        else -> axis.value.toString()
                    }

                    binding.axisView.setTextValue(value)
                    // postInvalidate schedules a redraw and can be called from any thread.
                    binding.axisView.postInvalidate()
                }
            }
        }
        return true
    }

    /**
     * Only values beyond ±0.9 get a direction label, so small deflections show as plain numbers;
     * for example -0.95 with negative "Left" becomes "(Left) -0.95".
     */
    private fun formatAxisValue(value: Float, positive: String, negative: String) = if (value < -0.9f) "($negative) $value" else if (value > 0.9f) "($positive) $value" else value.toString()
}
