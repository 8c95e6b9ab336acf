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
    private val analyticsTracker: AnalyticsTracker by inject()

    var dialog: HorizontalOneButtonDialogFragment? = null

    var paymentHelper: q0.g.a.e_2? = null

    private val paymentViewModel: UserViewModel by inject()

    /**
     * Built with getEventId(this): 0 when the "event" key is absent, null when there are no
     * arguments at all.
     */
    private val paymentDetailViewModel: PaymentViewModel by viewModel {
        parametersOf(getEventId(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance; recreating the view does not repeat it.
        paymentDetailViewModel.initPayment()

        activity?.let {
            // 支払い画面表示を記録
            analyticsTracker.analytics.setCurrentScreen(
                it,
                "1.3.4_payment_detail_screen",
                null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // User data is refreshed on every resume, not only the first.
        paymentViewModel.refreshUser()

        // An error code passed in the activity intent is turned into an alert; -1 means no error.
        activity?.let {
            val intent = it.intent
            if (intent != null) {
                val error =
                    intent.getIntExtra(
                        "ERROR_MSG_PAYMENT_STEP_CALLBACK_ERROR",
                        -1
                    )
                if (error != -1) {
                    // Removed before posting, so the same intent does not raise the alert again on
                    // the next resume.
                    intent.removeExtra("ERROR_MSG_PAYMENT_STEP_CALLBACK_ERROR")

                    // Posted here and delivered to the PaymentResultObserver registered in
                    // onViewCreated.
                    paymentDetailViewModel.getAlertEvent().value =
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

        // Observers tied to viewLifecycleOwner stop when the view is destroyed and are registered
        // again on the next onViewCreated.
        paymentDetailViewModel.getEventName().observe(
            viewLifecycleOwner,
            EventDetailViewObserver(4, this)
        )
        paymentDetailViewModel.getOrganizerName().observe(
            viewLifecycleOwner,
            EventDetailViewObserver(5, this)
        )
        paymentDetailViewModel.getPriceText().observe(
            viewLifecycleOwner,
            EventDetailViewObserver(6, this)
        )
        paymentDetailViewModel.getEventDate().observe(viewLifecycleOwner,
            EventDetailViewObserver(7, this)
        )
        paymentDetailViewModel.getAddress().observe(viewLifecycleOwner,
            EventDetailViewObserver(8, this)
        )
        paymentDetailViewModel.getPointEnough().observe(
            viewLifecycleOwner,
            ViewModelObserver(11, this)
        )
        paymentDetailViewModel.getGrantPoint().observe(
            viewLifecycleOwner,
            EventDetailViewObserver(9, this)
        )

        paymentDetailViewModel.getAlertShown().observe(
            viewLifecycleOwner,
            ViewModelObserver(12, this)
        )
        paymentDetailViewModel.getAlertMessage().observe(
            viewLifecycleOwner,
            SelectionObserver(1, this)
        )

        paymentDetailViewModel.getMessageRes().observe(
            viewLifecycleOwner,
            ToggleObserver(0, this)
        )

        paymentDetailViewModel.getNoticeVisible().observe(
            viewLifecycleOwner,
            ViewModelObserver(0, this)
        )

        paymentDetailViewModel.getPaymentButtonEnabled().observe(
            viewLifecycleOwner,
            ViewModelObserver(1, this)
        )

        paymentDetailViewModel.getSubmitLabelRes().observe(
            viewLifecycleOwner,
            ToggleObserver(1, this)
        )
        requireView().findViewById<Button>(ResourceIds.register_button)
            .setOnClickListener(ClickObserver(0, this))

        paymentDetailViewModel.getPaymentStatus().observe(
            viewLifecycleOwner,
            ViewModelObserver(2, this)
        )

        paymentDetailViewModel.getCouponTitle().observe(
            viewLifecycleOwner,
            EventDetailViewObserver(0, this)
        )

        paymentDetailViewModel.getCouponPeriod().observe(
            viewLifecycleOwner,
            EventDetailViewObserver(1, this)
        )

        paymentDetailViewModel.getCouponDescription().observe(
            viewLifecycleOwner,
            EventDetailViewObserver(2, this)
        )

        paymentDetailViewModel.getCouponNotes().observe(
            viewLifecycleOwner,
            EventDetailViewObserver(3, this)
        )

        paymentDetailViewModel.getLocalPaymentEnabled().observe(
            viewLifecycleOwner,
            ViewModelObserver(3, this)
        )

        paymentDetailViewModel.getLocalSelected().observe(
            viewLifecycleOwner,
            ViewModelObserver(4, this)
        )
        requireView().findViewById<RadioButton>(ResourceIds.rb_local_type)
            .setOnClickListener(ClickObserver(1, this))

        paymentDetailViewModel.getPointEnabled().observe(
            viewLifecycleOwner,
            ViewModelObserver(5, this)
        )

        paymentDetailViewModel.getPointSelected().observe(
            viewLifecycleOwner,
            ViewModelObserver(6, this)
        )
        requireView().findViewById<RadioButton>(ResourceIds.rb_point_type)
            .setOnClickListener(ClickObserver(2, this))

        paymentDetailViewModel.getCardEnabled().observe(
            viewLifecycleOwner,
            ViewModelObserver(7, this)
        )

        paymentDetailViewModel.getCardSelectedEvent().observe(
            viewLifecycleOwner,
            ViewModelObserver(8, this)
        )
        requireView().findViewById<RadioButton>(ResourceIds.rb_card_type)
            .setOnClickListener(ClickObserver(3, this))

        paymentDetailViewModel.getOnlineEvent().observe(
            viewLifecycleOwner,
            ViewModelObserver(9, this)
        )

        // ViewModelのNavigateイベントを監視
        paymentDetailViewModel.getNavigateEvent().observe(
            this,
            PaymentFragmentObserver(0, this)
        )
        // ViewModelのFinishイベントを監視
        paymentDetailViewModel.getFinishEvent().observe(
            this,
            PaymentFragmentObserver(1, this)
        )

        paymentDetailViewModel.getImageUrls().observe(
            viewLifecycleOwner,
            PaymentStateObserver(this)
        )
        paymentDetailViewModel.getRemainingBookingTime()
            .observe(
                viewLifecycleOwner,
                PaymentPromptObserver(this)
            )

        // getCouponVisible の状態を監視する
        paymentDetailViewModel.getCouponVisible().observe(
            viewLifecycleOwner,
            ViewModelObserver(10, this)
        )

        // clicks yes
        requireView()
            .findViewById<RadioButton>(ResourceIds.rb_use_coupon_yes)
            .setOnClickListener(ClickObserver(4, this))
        // clicks no
        requireView()
            .findViewById<RadioButton>(ResourceIds.rb_use_coupon_no)
            .setOnClickListener(
                ClickObserver(5, this)
            )

        paymentDetailViewModel.getSubmitEvent().observe(
            viewLifecycleOwner,
            SelectionObserver(0, this)
        )

        // This and the observers below use the fragment as owner, not the view, so they stay
        // registered across view recreation.
        paymentDetailViewModel.getConfirmEvent().observe(
            this,
            PaymentFragmentObserver(2, this)
        )

        // ViewModelのAnalyticsイベントを監視
        paymentDetailViewModel.getAnalyticsEvent().observe(
            this,
            CouponObserver(this)
        )

        paymentDetailViewModel.getAlertEvent().observe(
            this,
            PaymentResultObserver(this)
        )

        paymentViewModel.getUserEvent().observe(
            this,
            PaymentFragmentObserver(3, this)
        )
        // 規約のリンク文字列のパターン
        val textView = requireView().findViewById<TextView>(ResourceIds.tv_rule)
        // The link patterns come from string resources, so they follow the current locale.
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
        // Offsets are matched against the view's current text but applied to payment_rules; both
        // texts must place the link words at the same positions.
        val mPrivacy = pPrivacy.matcher(textView.text)
        val mAvailable = pAvailable.matcher(textView.text)
        val ruleSpannable =
            SpannableString(
                App.context().getString(
                    R.string.payment_rules
                )
            )
        // Each call marks only the last match of its pattern.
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
        // With no match, start and end stay 0 and the span is empty.
        var start = 0
        var end = 0
        // Each find overwrites the range, so only the last match counts: matches at 5..10 and
        // 20..25 give a span over 20..25.
        while (matcher.find()) {
            start = matcher.start()
            end = matcher.end()
        }
        spannableString.setSpan(
            LinkSpan(type), start, end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Passes the schedule ID given in the arguments to the view model.
     */
    fun loadSchedule() {
        // Without arguments nothing is set; a missing key gives 0.
        arguments?.let {
            val bundleKeyScheduleId =
                it.getInt(
                    "BUNDLE_KEY_SCHEDULE_ID"
                )
            paymentDetailViewModel.setEventId(
                bundleKeyScheduleId
            )
        }
    }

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
            // Arguments without an "event" key give 0, not null.
            fragment.arguments?.let {
                return it.getInt(
                    "event",
                    0
                )
            }
            return null
        }

        /**
         * Give code outside this class access to the private tracker and view model.
         */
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
