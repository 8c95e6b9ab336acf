/*
 * Lets the user type an insurance number, sends it through the view model and shows loading, error
 * and success results. onCreateView builds the binding by hand, and onViewCreated then ties
 * view-model events and the send button to that binding. The registered observers and the click
 * handler all receive this fragment, and onIndexedValue maps the class passed as its source to a
 * UI action. The binding and the progress HUD are shared state that live only between onCreateView
 * and onDestroyView.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.kaopiz.kprogresshud.KProgressHUD as e_2

import jp.co.valvilio.senior.app.R

import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.view.View as AndroidView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import event.IndexedValueHandler

import qg.SubscriptionInputBinding

import ug.DetailObserver
import ug.EmptyStateObserver
import ug.FilterSubGenreSelectObserver
import ug.FriendDetailErrorObserver
import ug.ObserverAction20

import wg.BaseFragment
import wg.ErrorObserver
import wg.ErrorTextObserver
import wg.ErrorVisibilityObserver

import yg.SubscriptionViewModel

import eg.ClickHandler

/**
 * Acts as the IndexedValueHandler for its own observers and click handler, so every UI reaction
 * from them goes through onIndexedValue.
 */
class SubscriptionInputFragment : BaseFragment(), IndexedValueHandler {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override val screenName = "6.2_insurance_number_input"
    /**
     * Resolved through Koin on first access, which happens in onViewCreated after the view exists.
     */
    private val viewModel: SubscriptionViewModel by lazy {
        getViewModel<SubscriptionViewModel>()
    }
    /**
     * Set only in onCreateView and cleared in onDestroyView; every later use goes through a safe
     * call, so an event arriving without a view changes nothing.
     */
    private var binding: SubscriptionInputBinding? = null
    /**
     * Created on the first show-loading event and reused for later ones; it is dismissed and
     * dropped with the view so it does not outlive the screen.
     */
    private var progressHud: e_2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_subscription_input, container, false)
        // Each required child is looked up in turn; the first one missing is reported
        var missingId = R.id.btn_send_number
        val btnSendNumber = ViewBindings.findChildViewById<View>(view, R.id.btn_send_number) as Button?
        if (btnSendNumber != null) {
            missingId = R.id.error_msg
            val errorMsg = ViewBindings.findChildViewById<View>(view, R.id.error_msg) as ConstraintLayout?
            if (errorMsg != null) {
                missingId = R.id.ic_error_msg
                val icErrorMsg = ViewBindings.findChildViewById<View>(view, R.id.ic_error_msg) as ImageView?
                if (icErrorMsg != null) {
                    missingId = R.id.input_insurance
                    val inputInsurance = ViewBindings.findChildViewById<View>(view, R.id.input_insurance) as EditText?
                    if (inputInsurance != null) {
                        missingId = R.id.input_number_error_msg
                        val inputNumberErrorMsg = ViewBindings.findChildViewById<View>(view, R.id.input_number_error_msg) as TextView?
                        if (inputNumberErrorMsg != null) {
                            missingId = R.id.label_input_number
                            val labelInputNumber = ViewBindings.findChildViewById<View>(view, R.id.label_input_number) as TextView?
                            if (labelInputNumber != null) {
                                missingId = R.id.note
                                val note = ViewBindings.findChildViewById<View>(view, R.id.note) as TextView?
                                if (note != null) {
                                    // The layout's root must itself be a ConstraintLayout, or this
                                    // cast throws instead of returning.
                                    val root = view as ConstraintLayout
                                    binding = SubscriptionInputBinding(
                                        root,
                                        btnSendNumber,
                                        errorMsg,
                                        icErrorMsg,
                                        inputInsurance,
                                        inputNumberErrorMsg,
                                        labelInputNumber,
                                        note
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with missingId holding that view's id; if
        // input_insurance were absent, the message names the input_insurance resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismissing here closes a HUD that is still showing when the view goes away, and nulling
        // it makes the next view create its own.
        progressHud?.dismiss()
        progressHud = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered fresh on each new view without stacking up.
        viewModel.run {
            error.observe(viewLifecycleOwner, ErrorObserver(this@SubscriptionInputFragment, 0))
            showLoadingEvent.observe(viewLifecycleOwner, EmptyStateObserver(this@SubscriptionInputFragment, 29))
            hideLoadingEvent.observe(viewLifecycleOwner, ObserverAction20(this@SubscriptionInputFragment, 29))
            // onCreateView runs before this and has set the binding, so these two observers are
            // registered; they receive the binding because they drive its error views.
            binding?.let {
                errorVisibilityEvent.observe(
                    viewLifecycleOwner,
                    ErrorVisibilityObserver(
                        it,
                        this@SubscriptionInputFragment
                    )
                )
                errorMsgEvent.observe(
                    viewLifecycleOwner,
                    ErrorTextObserver(
                        it,
                        this@SubscriptionInputFragment
                    )
                )
            }
            filterSubGenreSelectEvent.observe(
                viewLifecycleOwner,
                FilterSubGenreSelectObserver(
                    this@SubscriptionInputFragment,
                    29
                )
            )
            detailDataEvent.observe(viewLifecycleOwner, DetailObserver(this@SubscriptionInputFragment, 26))
            friendDetailErrorEvent.observe(
                viewLifecycleOwner,
                FriendDetailErrorObserver(
                    this@SubscriptionInputFragment,
                    27
                )
            )
        }
        binding?.apply {
            // A tap goes to onIndexedValue under the ClickHandler class, which sends the current
            // input.
            btnSendNumber
                .setOnClickListener(
                    ClickHandler(this@SubscriptionInputFragment, this, 3)
                )
        }
    }


    /**
     * Sources that match no branch are ignored.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            // A null error value means nothing to report, so the toast appears only for a real
            // error.
            ErrorObserver::class.java -> if (value != null) {
                Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
            }
            EmptyStateObserver::class.java -> {
                // Reuses an existing HUD, so repeated show events do not create extra ones.
                progressHud = progressHud ?: e_2.create(requireContext())
                progressHud?.show()
            }
            // Does nothing if no show event ever created the HUD.
            ObserverAction20::class.java -> progressHud?.dismiss()
            ErrorVisibilityObserver::class.java ->
                binding?.errorMsg?.visibility = if (value == true) AndroidView.VISIBLE else AndroidView.GONE
            // A value that is not a String becomes null, which leaves the error text empty.
            ErrorTextObserver::class.java -> binding?.inputNumberErrorMsg?.text = value as? String
            // Registered: the subscription screen loads again.
            FilterSubGenreSelectObserver::class.java -> if (value != null) {
                // The result is posted before popping so that the listener registered for this key
                // receives it when the previous screen resumes; the bundle carries no data.
                setFragmentResult("INPUT_RESULT", bundleOf())
                findNavController().popBackStack()
            }
            // The raw text is sent with no trimming or checks here, so an empty field sends an
            // empty string.
            ClickHandler::class.java -> binding?.let { viewModel.sendInsuranceNumber(it.inputInsurance.text.toString()) }
        }
    }
}
