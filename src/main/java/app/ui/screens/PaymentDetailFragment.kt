/*
 * Runs the payment screen for one event, whose id comes from the "event" argument and is passed to
 * PaymentViewModel when it is created. onCreate creates that view model and logs the screen,
 * onViewCreated binds each of its LiveData and the UserViewModel user event to observers built
 * from a number and this fragment and sets ClickObserver listeners on the buttons, and onResume
 * refreshes the user and turns a pending error extra on the activity intent into a snackbar event.
 * The terms text gets two clickable LinkSpan ranges, and companion accessors expose the tracker
 * and view model outside the class.
 */
package app.ui.screens

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import android.app.Activity
import com.kaopiz.kprogresshud.KProgressHUD
import app.databinding.ResourceIds
import app.model.AnalyticsTracker
import app.model.LinkSpan
import app.ui.viewmodel.PaymentViewModel
import app.ui.viewmodel.UserViewModel
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ClickObserver
import unnamed.EventDetailViewObserver
import unnamed.PaymentFragmentObserver
import unnamed.SelectionObserver
import unnamed.ToggleObserver
import unnamed.ViewModelObserver
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Payment detail screen of the event given in the arguments.
 */
class PaymentDetailFragment : Fragment(R.layout.fragment_payment) {
    /**
     * Resolved lazily from Koin on first use.
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    var dialog: HorizontalOneButtonDialogFragment? = null

    @JvmField
    var paymentHelper: KProgressHUD? = null

    /**
     * Resolved from Koin with inject() rather than the viewModel delegate; it supplies refreshUser
     * in onResume and the userEvent observed in onViewCreated.
     */
    private val paymentViewModel: UserViewModel by inject()

    /**
     * Created lazily on first access and scoped to this fragment; getEventId is evaluated at that
     * moment, which here is onCreate, so the arguments must already be set, and a fragment without
     * arguments passes null.
     */
    val paymentDetailViewModel: PaymentViewModel by viewModel {
        parametersOf(getEventId(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This first access creates the view model, before any observer is attached in
        // onViewCreated.
        paymentDetailViewModel.onCreate()

        // Skipped when the fragment has no activity, since setCurrentScreen needs one.
        activity?.let {
            // 支払い画面表示を記録
            analyticsTracker.firebaseAnalytics.setCurrentScreen(
                it,
                "1.3.4_payment_detail_screen",
                null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        paymentViewModel.refreshUser()

        activity?.let {
            val intent = it.intent
            if (intent != null) {
                // -1 is the default and means no error was passed.
                val error =
                    intent.getIntExtra(
                        "ERROR_MSG_PAYMENT_STEP_CALLBACK_ERROR",
                        -1
                    )
                if (error != -1) {
                    // Removing the extra keeps the same error from being shown again on the next
                    // resume of this activity.
                    intent.removeExtra("ERROR_MSG_PAYMENT_STEP_CALLBACK_ERROR")

                    // Setting value is synchronous and must happen on the main thread, where
                    // onResume runs; PaymentResultObserver, registered on snackbar in
                    // onViewCreated, receives it.
                    paymentDetailViewModel.snackbar.value =
                        PaymentViewModel.AlertEvent(
                            error,
                            false
                        )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer here gets a number and this fragment, and within each observer class no
        // number is used twice, so a LiveData is told apart only by the number paired with it.
        paymentDetailViewModel.textEventName.observe(
            viewLifecycleOwner,
            EventDetailViewObserver(4, this)
        )
        paymentDetailViewModel.textOrganizerName.observe(
            viewLifecycleOwner,
            EventDetailViewObserver(5, this)
        )
        paymentDetailViewModel.textPrice.observe(
            viewLifecycleOwner,
            EventDetailViewObserver(6, this)
        )
        paymentDetailViewModel.textEventDate.observe(viewLifecycleOwner,
            EventDetailViewObserver(7, this)
        )
        paymentDetailViewModel.textAddress.observe(viewLifecycleOwner,
            EventDetailViewObserver(8, this)
        )
        paymentDetailViewModel.checkPoint.observe(
            viewLifecycleOwner,
            ViewModelObserver(11, this)
        )
        paymentDetailViewModel.textGrantPoint.observe(
            viewLifecycleOwner,
            EventDetailViewObserver(9, this)
        )

        paymentDetailViewModel.showAlertDialog.observe(
            viewLifecycleOwner,
            ViewModelObserver(12, this)
        )
        paymentDetailViewModel.alertDialog.observe(
            viewLifecycleOwner,
            SelectionObserver(1, this)
        )

        paymentDetailViewModel.messageText.observe(
            viewLifecycleOwner,
            ToggleObserver(0, this)
        )

        paymentDetailViewModel.showMessageText.observe(
            viewLifecycleOwner,
            ViewModelObserver(0, this)
        )

        paymentDetailViewModel.enableNextButton.observe(
            viewLifecycleOwner,
            ViewModelObserver(1, this)
        )

        paymentDetailViewModel.labelbtn.observe(
            viewLifecycleOwner,
            ToggleObserver(1, this)
        )
        // findViewById!! throws if the layout has no such view; the number given to ClickObserver,
        // 0 to 5 across this method, is what tells the click handlers apart.
        requireView().findViewById<Button>(ResourceIds.register_button)!!
            .setOnClickListener(ClickObserver(0, this))

        paymentDetailViewModel.freeEventFlg.observe(
            viewLifecycleOwner,
            ViewModelObserver(2, this)
        )

        paymentDetailViewModel.couponTitle.observe(
            viewLifecycleOwner,
            EventDetailViewObserver(0, this)
        )

        paymentDetailViewModel.couponDate.observe(
            viewLifecycleOwner,
            EventDetailViewObserver(1, this)
        )

        paymentDetailViewModel.couponDescription.observe(
            viewLifecycleOwner,
            EventDetailViewObserver(2, this)
        )

        paymentDetailViewModel.couponNotes.observe(
            viewLifecycleOwner,
            EventDetailViewObserver(3, this)
        )

        paymentDetailViewModel.showLocalPaymentRadio.observe(
            viewLifecycleOwner,
            ViewModelObserver(3, this)
        )

        paymentDetailViewModel.localPaymentFlg.observe(
            viewLifecycleOwner,
            ViewModelObserver(4, this)
        )
        // Each payment type has a show LiveData, a flag LiveData and a click handler: local uses
        // ViewModelObserver 3 and 4 with ClickObserver 1, point uses 5 and 6 with 2, card uses 7
        // and 8 with 3.
        requireView().findViewById<RadioButton>(ResourceIds.rb_local_type)!!
            .setOnClickListener(ClickObserver(1, this))

        paymentDetailViewModel.showPointRadio.observe(
            viewLifecycleOwner,
            ViewModelObserver(5, this)
        )

        paymentDetailViewModel.pointPaymentFlg.observe(
            viewLifecycleOwner,
            ViewModelObserver(6, this)
        )
        requireView().findViewById<RadioButton>(ResourceIds.rb_point_type)!!
            .setOnClickListener(ClickObserver(2, this))

        paymentDetailViewModel.showCardRadio.observe(
            viewLifecycleOwner,
            ViewModelObserver(7, this)
        )

        paymentDetailViewModel.cardPaymentFlg.observe(
            viewLifecycleOwner,
            ViewModelObserver(8, this)
        )
        requireView().findViewById<RadioButton>(ResourceIds.rb_card_type)!!
            .setOnClickListener(ClickObserver(3, this))

        paymentDetailViewModel.onlinePaymentFlg.observe(
            viewLifecycleOwner,
            ViewModelObserver(9, this)
        )

        // ViewModelのNavigateイベントを監視
        paymentDetailViewModel.showSnackbar.observe(
            viewLifecycleOwner,
            PaymentFragmentObserver(0, this)
        )
        // ViewModelのFinishイベントを監視
        paymentDetailViewModel.closeDialog.observe(
            viewLifecycleOwner,
            PaymentFragmentObserver(1, this)
        )

        // imageUrl and remainTime use observers that take only the fragment, with no number.
        paymentDetailViewModel.imageUrl.observe(
            viewLifecycleOwner,
            PaymentStateObserver(this)
        )
        paymentDetailViewModel.remainTime
            .observe(
                viewLifecycleOwner,
                PaymentPromptObserver(this)
            )

        // getCouponVisible の状態を監視する
        paymentDetailViewModel.showCoupon.observe(
            viewLifecycleOwner,
            ViewModelObserver(10, this)
        )

        // clicks yes
        requireView()
            .findViewById<RadioButton>(ResourceIds.rb_use_coupon_yes)!!
            .setOnClickListener(ClickObserver(4, this))
        // clicks no
        requireView()
            .findViewById<RadioButton>(ResourceIds.rb_use_coupon_no)!!
            .setOnClickListener(
                ClickObserver(5, this)
            )

        paymentDetailViewModel.submitData.observe(
            viewLifecycleOwner,
            SelectionObserver(0, this)
        )

        // This and the observers below also use the view as owner, so they are removed when the
        // view is destroyed.
        paymentDetailViewModel.completePayment.observe(
            viewLifecycleOwner,
            PaymentFragmentObserver(2, this)
        )

        // ViewModelのAnalyticsイベントを監視
        paymentDetailViewModel.logEventPayment.observe(
            viewLifecycleOwner,
            CouponObserver(this)
        )

        paymentDetailViewModel.snackbar.observe(
            viewLifecycleOwner,
            PaymentResultObserver(this)
        )

        // This LiveData belongs to the injected UserViewModel, whose refreshUser is called on
        // every resume.
        paymentViewModel.userEvent.observe(
            viewLifecycleOwner,
            PaymentFragmentObserver(3, this)
        )
        // The booking went through: the event detail that opened this screen is told so.
        paymentDetailViewModel.bookingCompleted.observe(viewLifecycleOwner) {
            // The result has to be set before finish so it is delivered with it; with no activity
            // both calls are skipped.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        // 規約のリンク文字列のパターン
        val textView = requireView().findViewById<TextView>(ResourceIds.tv_rule)!!
        // Both link patterns are regular expressions read from string resources.
        val pPrivacy =
            Pattern.compile(
                App.context().getString(
                    R.string.payment_privacy_link_pattern
                )
            )
        val pAvailable =
            Pattern.compile(
                App.context().getString(
                    R.string.payment_available_link_pattern
                )
            )
        // Match positions come from the text view's current text, while the spans go onto the
        // payment_rules string, so both texts must place the linked words at the same offsets.
        val mPrivacy = pPrivacy.matcher(textView.text)
        val mAvailable = pAvailable.matcher(textView.text)
        val ruleSpannable =
            SpannableString(
                App.context().getString(
                    R.string.payment_rules
                )
            )
        // Each call runs its matcher to the end, so a matcher cannot be reused here without
        // reset().
        applyLinkSpan(
            ruleSpannable,
            mPrivacy,
            "privacy"
        )
        applyLinkSpan(
            ruleSpannable,
            mAvailable,
            "available"
        )
        textView.text = ruleSpannable

        // ルール情報のくくるまれたテキストクリックできることにして
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setLinkTextColor(
            ContextCompat.getColor(
                App.context(),
                R.color.colorLinkTextBlue
            )
        )
    }

    /**
     * Sets a [LinkSpan] of the given type over the last match of [matcher].
     */
    fun applyLinkSpan(
        spannableString: SpannableString,
        matcher: Matcher,
        type: String
    ) {
        // With no match, start and end stay 0 and an empty span is set at position 0; with matches
        // at 5 to 12 and 30 to 37, only 30 to 37 gets the span.
        var start = 0
        var end = 0
        while (matcher.find()) {
            start = matcher.start()
            end = matcher.end()
        }
        // setSpan throws IndexOutOfBoundsException when end is past the length of spannableString.
        spannableString.setSpan(
            LinkSpan(type), start, end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Passes the schedule ID given in the arguments to the view model.
     */
    fun loadSchedule() {
        // Without arguments nothing is passed; a missing key gives getInt's default of 0.
        arguments?.let {
            val bundleKeyScheduleId =
                it.getInt(
                    "BUNDLE_KEY_SCHEDULE_ID"
                )
            paymentDetailViewModel.initViewModel(
                bundleKeyScheduleId
            )
        }
    }

    /**
     * Looks the id up on every call and returns null before the view is created or after it is
     * destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * @return the "event" argument of [fragment], or null when it has no arguments.
         */
        fun getEventId(
            fragment: PaymentDetailFragment
        ): Int? {
            // When arguments exist but hold no "event" key, this returns 0, not null.
            fragment.arguments?.let {
                return it.getInt(
                    "event",
                    0
                )
            }
            return null
        }

        fun getAnalyticsTracker(
            fragment: PaymentDetailFragment
        ): AnalyticsTracker = fragment.analyticsTracker
        fun getDetailViewModelOf(
            fragment: PaymentDetailFragment
        ): PaymentViewModel {
            return fragment.paymentDetailViewModel
        }
    }
}
