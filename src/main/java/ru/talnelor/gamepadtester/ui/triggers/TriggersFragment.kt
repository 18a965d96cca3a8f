/*
 * Shows the live level of two gamepad axes, each picked from its own spinner, as percent text, a
 * trigger view and a progress bar. The view model's entity holds the chosen axis positions and
 * axis codes. Spinner picks and L1/R1 key presses both go through the same handlers, which store
 * the axis and zero the display. Motion events read the stored axis codes and push the values into
 * the views. Size changes of the container views re-run the geometry, which picks a vertical or a
 * horizontal arrangement by aspect ratio.
 */
package ru.talnelor.gamepadtester.ui.triggers

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import databinding.TriggersBinding
import extensions.setupSpinner
import ru.talnelor.gamepadtester.R
import ru.talnelor.gamepadtester.libinput.BaseInputFragment
import ru.belvetro.libmvi.BaseViewModel
import viewmodel.TriggersViewModel
import viewmodel.TriggersViewModelBase
import kotlin.math.absoluteValue

class TriggersFragment : BaseInputFragment<TriggersEntity, TriggersViewModelBase, Any>() {

    private var _binding: TriggersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding: TriggersBinding get() = _binding!!

    /**
     * The factory gets the activity's application and this fragment as the saved-state owner, so
     * the selected axes can be kept in saved state across recreation.
     */
    val viewModel: TriggersViewModel by viewModels {
        SavedStateViewModelFactory(
            requireActivity().application, this
        )
    }
    /**
     * Hands the base class the same view model instance the fragment uses, so both work on one
     * entity.
     */
    override fun getBaseViewModel(): BaseViewModel<TriggersEntity, TriggersViewModelBase, Any> = viewModel

    private fun formatPercent(value: Int): String {
        // For example, 42 becomes "42 %".
        return "$value %"
    }

    /**
     * After the axis changes, the text and bars are zeroed so the old axis's reading is not shown
     * until the next motion event arrives.
     */
    private fun onLeftSpinnerSelected(position: Int) {
        viewModel.selectLeftAxis(position)
        binding.leftValue.text = formatPercent(0)
        binding.leftTrigger.resetBars()
    }

    private fun onRightSpinnerSelected(position: Int) {
        viewModel.selectRightAxis(position)
        binding.rightValue.text = formatPercent(0)
        binding.rightTrigger.resetBars()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = TriggersBinding.inflate(inflater, container, false)

        binding.leftSpinner.setupSpinner(requireActivity(), viewModel.getAxisNames())
        binding.rightSpinner.setupSpinner(requireActivity(), viewModel.getAxisNames())
        // The listeners are attached before setSelection below, so a selection the spinner reports
        // for the restored position also goes through the reset handlers.
        binding.leftSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                onLeftSpinnerSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.rightSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                onRightSpinnerSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Restores the stored axis positions; these indices must be valid for the list from
        // getAxisNames.
        binding.leftSpinner.setSelection(viewModel.entity.leftTrigger)
        binding.rightSpinner.setSelection(viewModel.entity.rightTrigger)

        // The containers are nullable bindings, so layouts without them get no listener. Only a
        // change in width or height triggers a relayout, not a plain move. Only the differences of
        // the coordinates are used, so parent-relative values work.
        binding.triggersLayout?.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) layoutTriggers(left, top, right, bottom)
        }
        binding.leftLayout?.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) layoutTriggers(left, top, right, bottom)
        }
        binding.rightLayout?.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) layoutTriggers(left, top, right, bottom)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Stacks the trigger view above its progress bar and centres the pair. Example: w=1050, h=400,
     * viewSize=120, progressH=20 gives cnt=10, width=1000, cx=25, cy=130, and the progress bar at
     * y=250. If w is below 100, width becomes 0.
     */
    private fun layoutHorizontal(left: Int, top: Int, right: Int, bottom: Int) {
        val w = (right - left).absoluteValue
        val h = (bottom - top).absoluteValue

        // trigger length is rounded down to a multiple of 100 px
        val cnt = w / 100

        val viewSize = resources.getDimensionPixelSize(R.dimen.trigger_view_min_size)
        val width = cnt * 100
        val height = viewSize
        binding.leftTrigger.layoutParams =
            (binding.leftTrigger.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = height
            }
        // This one is not cast to FrameLayout.LayoutParams, so any params type is accepted; the
        // other views throw if their params are of another type.
        binding.rightTrigger.layoutParams = binding.rightTrigger.layoutParams?.apply {
            this.width = width
            this.height = height
        }

        val progressH = resources.getDimensionPixelSize(R.dimen.trigger_progress_view_min_size)
        binding.leftProgress.layoutParams =
            (binding.leftProgress.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = progressH
            }
        binding.rightProgress.layoutParams =
            (binding.rightProgress.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = progressH
            }

        // Both pairs get identical x and y, because positions are relative to each view's own
        // parent.
        val cy = (h - (viewSize + progressH)) / 2f
        val cx = (w - width) / 2f

        binding.leftTrigger.x = cx
        binding.leftTrigger.y = cy
        binding.leftProgress.x = cx
        binding.leftProgress.y = cy + viewSize

        binding.rightTrigger.x = cx
        binding.rightTrigger.y = cy
        binding.rightProgress.x = cx
        binding.rightProgress.y = cy + viewSize
    }

    /**
     * Stands the bars upright at a quarter and three quarters of the width, with the length
     * rounded down to a multiple of 100. Example: w=600, h=850, viewSize=120 gives height=800, a
     * left x of 90, a right x of 390 and y=25.
     */
    private fun layoutVertical(left: Int, top: Int, right: Int, bottom: Int) {
        val w = (right - left).absoluteValue
        val h = (bottom - top).absoluteValue

        // trigger length is rounded down to a multiple of 100 px
        val cnt = h / 100

        val viewSize = resources.getDimensionPixelSize(R.dimen.trigger_view_min_size)
        val width = viewSize
        val height = cnt * 100
        binding.leftTrigger.layoutParams =
            (binding.leftTrigger.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = height
            }
        binding.rightTrigger.layoutParams = binding.rightTrigger.layoutParams?.apply {
            this.width = width
            this.height = height
        }
        binding.leftTrigger.x = w * 0.25f - viewSize / 2f
        binding.leftTrigger.y = h / 2f - height / 2f
        binding.rightTrigger.x = w * 0.75f - viewSize / 2f
        binding.rightTrigger.y = h / 2f - height / 2f

        val progressW = resources.getDimensionPixelSize(R.dimen.trigger_progress_view_min_size)
        binding.leftProgress.layoutParams =
            (binding.leftProgress.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = progressW
                this.height = height
            }
        binding.rightProgress.layoutParams =
            (binding.rightProgress.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = progressW
                this.height = height
            }

        // Each progress bar goes on the inner side of its trigger: to the right of the left
        // trigger and to the left of the right trigger.
        binding.leftProgress.x = binding.leftTrigger.x + width
        binding.leftProgress.y = binding.leftTrigger.y
        binding.rightProgress.x = binding.rightTrigger.x - progressW
        binding.rightProgress.y = binding.rightTrigger.y
    }

    private fun layoutTriggers(left: Int, top: Int, right: Int, bottom: Int) {
        val w = (right - left).absoluteValue
        val h = (bottom - top).absoluteValue

        // A square area, where h equals w, takes the horizontal layout.
        if (h > w) {
            layoutVertical(left, top, right, bottom)
        } else {
            layoutHorizontal(left, top, right, bottom)
        }
    }

    /**
     * L1 and R1 rerun the reset for the axis already chosen, clearing the readout without changing
     * the axis. Both keys are consumed; every other key goes to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BUTTON_L1 -> {
                onLeftSpinnerSelected(viewModel.entity.leftTrigger)
                true
            }

            KeyEvent.KEYCODE_BUTTON_R1 -> {
                onRightSpinnerSelected(viewModel.entity.rightTrigger)
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onMotionEvent(event: MotionEvent): Boolean {
        // Events with no source device are consumed without updating anything.
        if (null == event.device) return true

        val leftLevel = event.getAxisValue(viewModel.entity.leftTriggerCode)
        val rightLevel = event.getAxisValue(viewModel.entity.rightTriggerCode)

        // Multiplying by 100 and converting truncates toward zero, so 0.657 shows "65 %". A
        // negative axis value gives a negative percent.
        binding.leftValue.text = formatPercent((leftLevel * 100).toInt())
        binding.rightValue.text = formatPercent((rightLevel * 100).toInt())

        binding.leftTrigger.setLevel(leftLevel)
        binding.rightTrigger.setLevel(rightLevel)
        // A redraw is requested after the level is set, and it also works when called off the UI
        // thread.
        binding.leftTrigger.postInvalidate()
        binding.rightTrigger.postInvalidate()

        binding.leftProgress.setProgress(leftLevel)
        binding.rightProgress.setProgress(rightLevel)
        return true
    }
}
