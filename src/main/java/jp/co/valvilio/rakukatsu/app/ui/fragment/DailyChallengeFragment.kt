/*
 * Drives a daily-challenge screen whose sections are filled in by LiveData observers on a shared
 * view model. Each onResume requests fresh data, hides every section and reports whether steps may
 * be counted, so sections reappear only as observers receive values. The nullable binding is the
 * shared state: it is set in onCreateView, cleared in onDestroyView, and read everywhere through
 * binding?, so any late call after the view is gone does nothing.
 * hasActivityRecognitionPermission, showStepCountError and updateStampButton are public entry
 * points that read the step counter or write into that binding.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import base.BaseFragment
import callbacks.CheckInClickListener
import callbacks.CheckInObserver
import callbacks.CheckStampClickListener
import callbacks.HealthChallengeAchievedObserver
import callbacks.HealthChallengeNotAchievedObserver
import callbacks.LoginClickListener
import callbacks.LoginStateObserver
import callbacks.NetworkErrorObserver
import callbacks.PremiumPlanObserver
import callbacks.PutStampClickListener
import callbacks.SmartPhoneSchoolObserver
import callbacks.StampButtonObserver
import callbacks.StampCardObserver
import callbacks.StampChallengeObserver
import callbacks.StampInfoObserver
import callbacks.StampRallyClickListener
import callbacks.StampRallyObserver
import callbacks.StepCountErrorObserver
import callbacks.StepCountObserver
import callbacks.TodaysTopicObserver
import callbacks.UnexpectedErrorObserver
import app.model.AnalyticsTracker
import core.ViewModelScopeHolder
import databinding.FragmentDailyChallengeBinding
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.ui.activity.WalkingMissionActivity
import jp.co.valvilio.senior.app.R
import launchers.AboutPremiumPlanClickListener
import launchers.AddHealthDetailClickListener
import launchers.HealthManagementClickListener
import step.StepCounter
import viewmodel.DailyChallengeViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class DailyChallengeFragment : BaseFragment() {

    /**
     * Resolved from a string resource through App.getContext() on every read rather than cached.
     */
    override val toolbarTitle: String
        get() = App.getContext().getString(R.string.daily_challenge_screen_title)

    /**
     * Resolved from Koin on first access, which is the observer setup in onViewCreated, and scoped
     * to this fragment as its ViewModel owner.
     */
    private val viewModel: DailyChallengeViewModel by lazy {
        getViewModel<DailyChallengeViewModel>()
    }
    private val tracker: AnalyticsTracker by lazy {
        get<AnalyticsTracker>()
    }
    /**
     * Built by Koin on first use, which is the permission check in onResume, with a
     * ViewModelScopeHolder as its constructor parameter; the outer lazy means the parameter lambda
     * and its holder lookup run only once.
     */
    private val stepCounter: StepCounter by lazy {
        get<StepCounter>(null) {
            // StepCounter の生成パラメータとして ViewModelScopeHolder を渡す
            val scopeHolder: ViewModelScopeHolder by lazy {
                get<ViewModelScopeHolder>()
            }
            parametersOf(scopeHolder)
        }
    }
    /**
     * Non-null only between onCreateView and onDestroyView; every access goes through ?. so view
     * writes outside that window are skipped.
     */
    var binding: FragmentDailyChallengeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment instance, not on each resume; a
        // recreated fragment logs again.
        tracker.track(this, "1.16_daily_challenge_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentDailyChallengeBinding.inflate(inflater, container, false)
            .also {
                // Stored before the root is returned so onViewCreated, which runs next, can wire
                // listeners on it.
                binding = it
            }.root

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view hierarchy reference while the fragment instance may still live, for
        // example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from any activity or link opened by the click
        // handlers below.
        viewModel.fetchDailyChallenge()

        // 前回の表示状態をリセットする
        binding?.apply {
            // Everything hidden here stays hidden until its observer receives a value, so the
            // screen shows only what the latest fetch delivers.
            dailyChallengeStampCardView.visibility = View.GONE
            dailyChallengeNoStepCountGroupInTodaysTopic.visibility = View.GONE
            dailyChallengeBottomGroupInTodaysTopic.visibility = View.GONE
            // お知らせセクション
            dailyChallengeStampInfoImg.visibility = View.GONE
            dailyChallengeStampInfo.visibility = View.GONE
            dailyChallengeStampChallengeCard.visibility = View.GONE
            // ログインセクション
            dailyChallengeLogInLayout.root.visibility = View.GONE
            // 健康チャレンジ達成済みセクション
            dailyChallengeHealthChallengeAchievedLayout.root.visibility = View.GONE
            // 健康チャレンジ未達成セクション
            dailyChallengeHealthChallengeNotAchievedLayout.root.visibility = View.GONE
            dailyChallengeHealthChallengeNotAchievedLayout.dailyChallengeAboutPremiumPlanLayout.root.visibility = View.GONE
            // エラー表示
            noNetwork.visibility = View.GONE
            dailyChallengeUnexpectedError.visibility = View.GONE
            dailyChallengeStampInfoOnAchieved.visibility = View.GONE
            dailyChallengePremiumPlanInfoOnStampCard.visibility = View.GONE
            dailyChallengeHealthChallengeAchievedLayout.dailyChallengeAboutPremiumPlanLayout.root.visibility = View.GONE
        }

        // Called after the reset so the stamp state is rebuilt from the current permission result;
        // a permission granted in settings takes effect on the next resume.
        viewModel.updateStampState(hasPermission = hasActivityRecognitionPermission())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Tied to viewLifecycleOwner so the observers detach when the view is destroyed and
            // are not registered twice when it is recreated.
            loginState.observe(viewLifecycleOwner, LoginStateObserver(this@DailyChallengeFragment, 13))
            todaysTopic.observe(viewLifecycleOwner, TodaysTopicObserver(this@DailyChallengeFragment, 8))
            stampCardState.observe(viewLifecycleOwner, StampCardObserver(this@DailyChallengeFragment, 9))
            stampButtonState.observe(viewLifecycleOwner, StampButtonObserver(this@DailyChallengeFragment, 9))
            stepCountError.observe(viewLifecycleOwner, StepCountErrorObserver(this@DailyChallengeFragment, 7))
            stepCount.observe(viewLifecycleOwner, StepCountObserver(this@DailyChallengeFragment, 10))
            stampInfo.observe(viewLifecycleOwner, StampInfoObserver(this@DailyChallengeFragment, 8))
            stampChallenge.observe(viewLifecycleOwner, StampChallengeObserver(this@DailyChallengeFragment, 5))
            healthChallengeAchieved.observe(
                viewLifecycleOwner,
                HealthChallengeAchievedObserver(this@DailyChallengeFragment, 8)
            )
            healthChallengeNotAchieved.observe(
                viewLifecycleOwner,
                HealthChallengeNotAchievedObserver(this@DailyChallengeFragment, 11)
            )
            premiumPlan.observe(viewLifecycleOwner, PremiumPlanObserver(this@DailyChallengeFragment, 13))
            smartPhoneSchool.observe(viewLifecycleOwner, SmartPhoneSchoolObserver(this@DailyChallengeFragment, 12))
            belveTix.observe(viewLifecycleOwner, StampRallyObserver(this@DailyChallengeFragment, 12))
            checkIn.observe(viewLifecycleOwner, CheckInObserver(this@DailyChallengeFragment, 11))
            networkError.observe(viewLifecycleOwner, NetworkErrorObserver(this@DailyChallengeFragment, 9))
            unexpectedError.observe(viewLifecycleOwner, UnexpectedErrorObserver(this@DailyChallengeFragment, 9))
        }

        binding?.apply {
            dailyChallengeLogInLayout.dailyChallengeLoginButton.setOnClickListener(
                LoginClickListener(this@DailyChallengeFragment, 1)
            )
            // Opens WalkingMissionActivity directly, without going through a tracking listener
            // like the neighbouring buttons.
            dailyChallengeBottomButtonOnStampCard.setOnClickListener {
                startActivity(Intent(requireContext(), WalkingMissionActivity::class.java))
            }
            dailyChallengePutStampButton.setOnClickListener(PutStampClickListener(this@DailyChallengeFragment, 5))
            dailyChallengeCheckStampButton.setOnClickListener(CheckStampClickListener(this@DailyChallengeFragment, 3))

            // 健康管理一覧画面へのディープリンク
            val healthListIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.deeplink_scheme) + "://" + getString(R.string.health_list_page))
            )
            // One deep-link intent, scheme resource + "://" + page resource, is shared by this
            // button and the add-health-detail button below.
            dailyChallengeHealthChallengeAchievedLayout.dailyChallengeCheckHealthManagementButton.setOnClickListener(
                HealthManagementClickListener(this@DailyChallengeFragment, healthListIntent, 2)
            )
            dailyChallengeHealthChallengeNotAchievedLayout.dailyChallengeAddHealthDetailButton.setOnClickListener(
                AddHealthDetailClickListener(this@DailyChallengeFragment, healthListIntent, 1)
            )

            // One intent serves both premium-plan buttons: the achieved layout goes through
            // AboutPremiumPlanClickListener, the not-achieved layout just starts the intent.
            val premiumPlanIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_about_premium_plan)))
            dailyChallengeHealthChallengeAchievedLayout.dailyChallengeAboutPremiumPlanLayout
                .dailyChallengeAboutPremiumPlanButton.setOnClickListener(
                    AboutPremiumPlanClickListener(this@DailyChallengeFragment, premiumPlanIntent, 1)
                )
            dailyChallengeHealthChallengeNotAchievedLayout.dailyChallengeAboutPremiumPlanLayout
                .dailyChallengeAboutPremiumPlanButton.setOnClickListener {
                    startActivity(premiumPlanIntent)
                }

            dailyChallengeSmartPhoneSchoolCardView.setOnClickListener {
                // The analytics event is sent before the browser is opened, so it is logged even
                // if the user backs out at once.
                tracker.trackEvent(getString(R.string.smartphone_school_at_2_click))
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/sp_class/movie/")))
            }
            dailyChallengeCheckInCardView.setOnClickListener(CheckInClickListener(this@DailyChallengeFragment, 2))
            dailyChallengeBelveTixCardView.setOnClickListener(StampRallyClickListener(this@DailyChallengeFragment, 1))
        }
    }

    /**
     * ACTIVITY_RECOGNITION 権限が利用可能かどうかをチェックします。
     * 歩数を数えられる場合、または Android 10 未満の場合は true となります。
     * @return 権限が不要、もしくは許可済みの場合は true、権限が非許可の場合は false
     */
    fun hasActivityRecognitionPermission() =
            if (stepCounter.canCountSteps().not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 以上では APP単位の明示的な権限許可が必要
                activity?.let {
                    // The runtime check happens only when the step counter cannot count and the
                    // device is on API 29 or later; if the fragment is detached, activity is null
                    // and the result is false. Example: API 29, canCountSteps() false, permission
                    // denied gives false; API 28 gives true without checking; canCountSteps() true
                    // gives true on any API.
                    ContextCompat.checkSelfPermission(it, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
                } ?: false
            } else {
                // Android 10 未満は ACTIVITY_RECOGNITION は自動許可
                true
            }

    /**
     * ステップカウントエラー発生時のエラーメッセージ表示処理を行います。
     * @param message メッセージ
     */
    fun showStepCountError(message: String?) {
        // Does nothing once the view is destroyed; otherwise the step-count detail text is
        // replaced by the message, which may be null.
        binding?.apply {
            dailyChallengeStepCountDetail.text = message
            // The error colour comes from a resource and needs an attached context, because
            // requireContext() throws when detached.
            val color = ContextCompat.getColor(requireContext(), R.color.colorStepCountErrorMessage)
            dailyChallengeStepCountDetail.setTextColor(color)
        }
    }

    /**
     * Sets the put-stamp button label from a format resource with yesterday as its argument, and
     * enables it only when isActive is true. A disabled button does not dispatch taps to its
     * PutStampClickListener.
     */
    fun updateStampButton(yesterday: String?, isActive: Boolean) {
        binding?.apply {
            dailyChallengePutStampButton.text = getString(R.string.stamp_button_text, yesterday)
            dailyChallengePutStampButton.isEnabled = isActive
        }
    }

}
