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

    private var binding: TriggersBinding? = null
    /**
     * This throws between onDestroyView and the next onCreateView, so view callbacks must not run
     * outside that window.
     */
    private val getBinding: TriggersBinding get() = binding!!

    val viewModel: TriggersViewModel by viewModels {
        SavedStateViewModelFactory(
            requireActivity().application, this
        )
    }
    override fun getBaseViewModel(): BaseViewModel<TriggersEntity, TriggersViewModelBase, Any> = viewModel

    private fun formatPercent(value: Int): String {
        return "$value %"
    }

    /**
     * Changing the axis zeroes the readout and the trigger view, so the old axis value does not
     * linger until the next motion event.
     */
    private fun onLeftSpinnerSelected(position: Int) {
        viewModel.selectLeftAxis(position)
        getBinding.leftValue.text = formatPercent(0)
        getBinding.leftTrigger.resetBars()
    }

    private fun onRightSpinnerSelected(position: Int) {
        viewModel.selectRightAxis(position)
        getBinding.rightValue.text = formatPercent(0)
        getBinding.rightTrigger.resetBars()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TriggersBinding.inflate(inflater, container, false)

        getBinding.leftSpinner.setupSpinner(requireActivity(), viewModel.getAxisNames())
        getBinding.rightSpinner.setupSpinner(requireActivity(), viewModel.getAxisNames())
        getBinding.leftSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                onLeftSpinnerSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        getBinding.rightSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                onRightSpinnerSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // The listeners are set first, so a restored index passes through the selection handlers
        // and resets the readouts.
        getBinding.leftSpinner.setSelection(viewModel.entity.leftTrigger)
        getBinding.rightSpinner.setSelection(viewModel.entity.rightTrigger)

        // These containers are nullable binding fields because each one exists only in some layout
        // variants. The ones present relayout the triggers whenever their bounds change.
        getBinding.triggersLayout?.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) layoutTriggers(left, top, right, bottom)
        }
        getBinding.leftLayout?.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) layoutTriggers(left, top, right, bottom)
        }
        getBinding.rightLayout?.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) layoutTriggers(left, top, right, bottom)
        }

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree once the view is destroyed.
        binding = null
    }

    /**
     * Trigger length is a whole multiple of 100 px along the width. For example, w = 1080 gives
     * width = 1000 and cx = 40. Any w below 100 gives a length of 0.
     */
    private fun layoutHorizontal(left: Int, top: Int, right: Int, bottom: Int) {
        val w = (right - left).absoluteValue
        val h = (bottom - top).absoluteValue

        // trigger length is rounded down to a multiple of 100 px
        val cnt = w / 100

        val viewSize = resources.getDimensionPixelSize(R.dimen.trigger_view_min_size)
        val width = cnt * 100
        val height = viewSize
        getBinding.leftTrigger.layoutParams =
            (getBinding.leftTrigger.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = height
            }
        getBinding.rightTrigger.layoutParams = getBinding.rightTrigger.layoutParams?.apply {
            this.width = width
            this.height = height
        }

        val progressH = resources.getDimensionPixelSize(R.dimen.trigger_progress_view_min_size)
        getBinding.leftProgress.layoutParams =
            (getBinding.leftProgress.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = progressH
            }
        getBinding.rightProgress.layoutParams =
            (getBinding.rightProgress.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = progressH
            }

        // Vertically centres the trigger with its progress bar stacked directly below it. Both
        // sides get the same position within their own container.
        val ch = (h - (viewSize + progressH)) / 2f
        val cx = (w - width) / 2f

        getBinding.leftTrigger.x = cx
        getBinding.leftTrigger.y = ch
        getBinding.leftProgress.x = cx
        getBinding.leftProgress.y = ch + viewSize

        getBinding.rightTrigger.x = cx
        getBinding.rightTrigger.y = ch
        getBinding.rightProgress.x = cx
        getBinding.rightProgress.y = ch + viewSize
    }

    private fun layoutVertical(left: Int, top: Int, right: Int, bottom: Int) {
        val w = (right - left).absoluteValue
        val h = (bottom - top).absoluteValue

        // trigger length is rounded down to a multiple of 100 px
        val cnt = h / 100

        val viewSize = resources.getDimensionPixelSize(R.dimen.trigger_view_min_size)
        val width = viewSize
        val height = cnt * 100
        getBinding.leftTrigger.layoutParams =
            (getBinding.leftTrigger.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = height
            }
        getBinding.rightTrigger.layoutParams = getBinding.rightTrigger.layoutParams?.apply {
            this.width = width
            this.height = height
        }
        // Triggers are centred at 25 % and 75 % of the width. With w = 1000 and viewSize = 100,
        // the x values are 200 and 700.
        getBinding.leftTrigger.x = w * 0.25f - viewSize / 2f
        getBinding.leftTrigger.y = h / 2f - height / 2f
        getBinding.rightTrigger.x = w * 0.75f - viewSize / 2f
        getBinding.rightTrigger.y = h / 2f - height / 2f

        val progressW = resources.getDimensionPixelSize(R.dimen.trigger_progress_view_min_size)
        getBinding.leftProgress.layoutParams =
            (getBinding.leftProgress.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = progressW
                this.height = height
            }
        getBinding.rightProgress.layoutParams =
            (getBinding.rightProgress.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = progressW
                this.height = height
            }

        // Each progress bar sits on the inner side of its trigger, so both bars lie between the
        // two triggers.
        getBinding.leftProgress.x = getBinding.leftTrigger.x + width
        getBinding.leftProgress.y = getBinding.leftTrigger.y
        getBinding.rightProgress.x = getBinding.rightTrigger.x - progressW
        getBinding.rightProgress.y = getBinding.rightTrigger.y
    }

    /**
     * Only the size of the container is used, so positions are relative to the container's own
     * origin. A square container gets the horizontal layout.
     */
    private fun layoutTriggers(left: Int, top: Int, right: Int, bottom: Int) {
        val w = (right - left).absoluteValue
        val h = (bottom - top).absoluteValue

        if (h > w) {
            layoutVertical(left, top, right, bottom)
        } else {
            layoutHorizontal(left, top, right, bottom)
        }
    }

    /**
     * L1 and R1 re-apply the current selection, which resets that side. The key is consumed.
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
        // Events without a source device are consumed and ignored.
        if (null == event.device) return true

        val leftLevel = event.getAxisValue(viewModel.entity.leftTriggerCode)
        val rightLevel = event.getAxisValue(viewModel.entity.rightTriggerCode)

        // The axis value is scaled to a percent and truncated toward zero, so 0.456 shows as "45
        // %". An axis that reports negative values shows a negative percent.
        getBinding.leftValue.text = formatPercent((leftLevel * 100).toInt())
        getBinding.rightValue.text = formatPercent((rightLevel * 100).toInt())

        getBinding.leftTrigger.setLevel(leftLevel)
        getBinding.rightTrigger.setLevel(rightLevel)
        getBinding.leftTrigger.postInvalidate()
        getBinding.rightTrigger.postInvalidate()

        getBinding.leftProgress.setProgress(leftLevel)
        getBinding.rightProgress.setProgress(rightLevel)
        return true
    }
}
