/*
 * Shows a keypad screen for entering a weight. Every key press reads the text currently shown in
 * the input TextView and hands it to WeightInputViewModel, and the view model's inputValue is
 * rendered back through WeightInputObserver. onCreate asks the view model to load the latest
 * weight for a target date, which comes from the arguments that setTargetDate writes or else from
 * the current date. The finish and dismiss events both close the screen by a back press. A
 * blinking cursor-bar animation starts in onViewCreated and is cancelled in onDestroyView.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.model.DateHelper
import app.ui.screens.WeightInputObserver
import app.ui.viewmodel.WeightInputViewModel

import java.util.Date

import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R

import androidx.fragment.app.FragmentManager

import org.koin.androidx.viewmodel.ext.android.getViewModel

class WeightInputFragment : Fragment() {
    /**
     * Resolved through Koin on first access, which happens in onCreate once the fragment is
     * attached.
     */
    private val viewModel: WeightInputViewModel by lazy {
        getViewModel<WeightInputViewModel>()
    }

    /**
     * Kept only so onDestroyView can stop the endless animation; it is null whenever no view
     * exists.
     */
    private var flashingAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is cast to Long (epoch milliseconds, as stored by setTargetDate), so any
        // other stored type would throw here. If the argument is missing, the current date from
        // DateHelper.clock is used.
        viewModel.loadLatestWeight(arguments?.get(PARAM_KEY_TARGET_DATE)?.let { Date(it as Long) } ?: DateHelper.clock.currentDate())
        // These observers are registered in onCreate with the fragment as lifecycle owner, so each
        // is attached once per fragment instance, not once per view.
        viewModel.inputValue.observe(this, WeightInputObserver(this))
        viewModel.finishEvent.observe(this) {
            activity?.onBackPressed()
        }
        viewModel.dismissEvent.observe(this) {
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_weight_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Digits 1 to 9 share bindKeyButton, which passes the digit's string resource. Zero,
        // double zero, delete and dot each call their own view model method.
        requireView().findViewById<View>(R.id.num_1_button)!!.bindKeyButton(R.string.weight_input_keyboard_1)
        requireView().findViewById<View>(R.id.num_2_button)!!.bindKeyButton(R.string.weight_input_keyboard_2)
        requireView().findViewById<View>(R.id.num_3_button)!!.bindKeyButton(R.string.weight_input_keyboard_3)
        requireView().findViewById<View>(R.id.num_4_button)!!.bindKeyButton(R.string.weight_input_keyboard_4)
        requireView().findViewById<View>(R.id.num_5_button)!!.bindKeyButton(R.string.weight_input_keyboard_5)
        requireView().findViewById<View>(R.id.num_6_button)!!.bindKeyButton(R.string.weight_input_keyboard_6)
        requireView().findViewById<View>(R.id.num_7_button)!!.bindKeyButton(R.string.weight_input_keyboard_7)
        requireView().findViewById<View>(R.id.num_8_button)!!.bindKeyButton(R.string.weight_input_keyboard_8)
        requireView().findViewById<View>(R.id.num_9_button)!!.bindKeyButton(R.string.weight_input_keyboard_9)
        requireView().findViewById<View>(R.id.num_0_button)!!.setOnClickListener {
            viewModel.appendZero(inputText())
        }
        requireView().findViewById<View>(R.id.num_00_button)!!.setOnClickListener {
            viewModel.appendDoubleZero(inputText())
        }
        requireView().findViewById<View>(R.id.delete_button)!!.setOnClickListener {
            viewModel.deleteLast(inputText())
        }
        // Clearing is the only key that does not need the current text.
        requireView().findViewById<View>(R.id.clear_button)!!.setOnClickListener {
            viewModel.clearInput()
        }
        requireView().findViewById<View>(R.id.dot_button)!!.setOnClickListener {
            viewModel.appendDecimalPoint(inputText())
        }
        requireView().findViewById<View>(R.id.dot_button)!!.setOnClickListener {
            viewModel.appendDecimalPoint(inputText())
        }
        requireView().findViewById<View>(R.id.ok_button)!!.setOnClickListener {
            viewModel.onClickOk(inputText())
        }
        // Toolbar navigation goes through the view model, so closing happens via the dismissEvent
        // observed in onCreate.
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            viewModel.dismiss()
        }
        // blink the input cursor bar endlessly
        val flashingBarAnimator = ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.vi_flashing_bar)!!, "alpha", 0f, 1f)
        // Each fade from alpha 0 to 1 lasts 1200 ms. With INFINITE repeats in the default restart
        // mode, the bar jumps back to 0 each cycle, which makes it blink.
        flashingBarAnimator.duration = 1200
        flashingBarAnimator.repeatCount = ValueAnimator.INFINITE
        flashingBarAnimator.start()
        flashingAnimator = flashingBarAnimator
    }

    /**
     * A member extension, so the listener can reach viewModel. num is a string resource id that is
     * resolved to the digit text at click time.
     */
    fun View.bindKeyButton(num: Int) {
        this.setOnClickListener {
            viewModel.appendDigit(inputText(), App.getContext().getString(num))
        }
    }

    /**
     * The displayed text serves as the current input for every key handler. requireView throws if
     * called while no view exists, and it is only reached from click listeners.
     */
    private fun inputText(): CharSequence = requireView().findViewById<TextView>(R.id.tv_input_value)!!.text

    override fun onDestroyView() {
        // Cancelling here stops the infinite animator from running on, and from keeping a
        // reference to the bar after its view is gone.
        flashingAnimator?.cancel()
        flashingAnimator = null
        super.onDestroyView()
    }

    companion object {
        private const val PARAM_KEY_TARGET_DATE = "TARGET_DATE"

        /**
         * Looks up a fragment whose tag is this class's name and does nothing if none is found.
         * The date is read only in onCreate, so it affects loading only when set before that call.
         */
        fun setTargetDate(fragmentManager: FragmentManager, targetDate: Long) {
            fragmentManager.findFragmentByTag(WeightInputFragment::class.java.name)?.run {
                val b = this.arguments ?: Bundle()
                b.putLong(PARAM_KEY_TARGET_DATE, targetDate)
                this.arguments = b
            }
        }
    }
}
