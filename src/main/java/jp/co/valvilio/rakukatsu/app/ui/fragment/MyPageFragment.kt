/*
 * Hosts the My Page tab: it inflates the layout, puts three RecyclerViews of MenuAdapters on it,
 * and turns LiveData from MyPageViewModel and the shared HomeViewModel into view updates and
 * screen changes. onCreateView must run first, because it stores the binding that the later
 * callbacks read through safe calls. onViewCreated then sets up the adapters and registers every
 * observer before it calls initialize(). Each navigation observer logs an analytics event and then
 * either opens an activity or moves through the NavController. onResume reloads the data each
 * time, and onDestroyView drops all view and adapter references.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import jp.co.valvilio.rakukatsu.app.ui.activity.BookingHistoryListActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.CouponListActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FamilyPageActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.GymnasticsVideoActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.NotificationActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.PointHistoryActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.ProfileActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.BelveTixActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.SubscriptionActivity
import jp.co.valvilio.rakukatsu.app.ui.settings.SettingsActivity
import jp.co.valvilio.senior.app.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import qg.MyPageBinding

import vg.MenuAdapter

import wg.BaseFragment
import wg.MemberMenuAdapterFactory
import wg.SettingMenuAdapterFactory
import wg.ToolMenuAdapterFactory

import yg.HomeViewModel
import yg.MyPageViewModel

import app.model.AnalyticsTracker
import util.EventAnalyticsTracker
import app.model.MarginMultipleItemDecoration as RowMarginDecoration

/**
 * マイページ画面
 */
class MyPageFragment : BaseFragment() {

    /** ViewModel */
    val myPageViewModel: MyPageViewModel by viewModel()

    /** メニューのViewModel */
    private val menuViewModel: HomeViewModel by sharedViewModel()

    /** AnalyticsTracker */
    private val analyticsTracker by inject<AnalyticsTracker>()

    // region MenuAdapter
    /** 会員情報のメニューアダプタ */
    private var memberMenuAdapter: MenuAdapter? = null
    /** 設定のメニューアダプタ */
    private var settingMenuAdapter: MenuAdapter? = null
    /** ツール集のメニューアダプタ */
    private var toolMenuAdapter: MenuAdapter? = null
    // endregion

    // region ViewBinding

    /** ViewBinding */
    private var binding: MyPageBinding? = null

    // endregion

    override val hasToolbar: Boolean
        get() = true

    /**
     * Returns an empty string instead of the tab_mypage title when the fragment has no context,
     * for example when it is not attached.
     */
    override fun getTitle(): String = context?.getString(R.string.tab_mypage) ?: ""

    override val shouldShowBottomNav: Boolean
        get() = true

    override val navigationItemId: Int
        get() = R.id.nav_my_page

    /**
     * Inflates with attachToRoot false, so the container only supplies layout params. The binding
     * is kept in a nullable field so that callbacks running after onDestroyView find null rather
     * than a stale view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_mypage, container, false)
        binding = MyPageBinding.bind(view)
        return view
    }

    /**
     * Drops the adapter fields, detaches the adapters from the three lists and then clears the
     * binding. This keeps the fragment from holding on to a destroyed view, and a later view gets
     * new adapters from onViewCreated.
     */
    override fun onDestroyView() {
        memberMenuAdapter = null
        settingMenuAdapter = null
        toolMenuAdapter = null
        binding?.memberMenuList?.adapter = null
        binding?.settingMenuList?.adapter = null
        binding?.toolMenuList?.adapter = null
        binding = null

        // The superclass call comes last, after this fragment's own references are gone.
        super.onDestroyView()
    }

    /**
     * load() runs on every resume, including the return from an activity started below, so the
     * menus and login state are fetched again each time. The screen view goes to both trackers on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        myPageViewModel.load()
        analyticsTracker.trackScreenView(this, "2_mypage_screen")
        EventAnalyticsTracker.trackScreen("mypage", "mypage")
    }

    /**
     * Adapters are built before the lists are bound, and every observer uses viewLifecycleOwner,
     * so none of them outlives the view. State LiveData uses observe, and one-off actions use
     * observeEvent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the fragment to take part in options menu callbacks.
        setHasOptionsMenu(true)
        // メニューアダプタの設定
        memberMenuAdapter = MenuAdapter(MemberMenuAdapterFactory(this))
        settingMenuAdapter = MenuAdapter(SettingMenuAdapterFactory(this))
        toolMenuAdapter = MenuAdapter(ToolMenuAdapterFactory(this))

        // getDimension returns pixels as a float; toInt() truncates it, so 12.75px becomes 12.
        val margin = resources.getDimension(R.dimen.item_row_margin_height).toInt()
        val marginWidth = resources.getDimension(R.dimen.item_row_margin_width).toInt()

        // When context is null the lists get no adapters or decoration, but the observers below
        // still submit lists to the adapter fields.
        context?.let {
            // A single decoration instance is shared by all three lists.
            val rowMargin = RowMarginDecoration(margin, marginWidth, context = it)
            binding?.apply {
                memberMenuList.adapter = memberMenuAdapter
                memberMenuList.addItemDecoration(rowMargin)

                settingMenuList.adapter = settingMenuAdapter
                settingMenuList.addItemDecoration(rowMargin)

                toolMenuList.adapter = toolMenuAdapter
                toolMenuList.addItemDecoration(rowMargin)
            }
        }

        // ログインボタンのクリック
        binding?.loginButton?.setOnClickListener {
            // The click does not open LoginActivity directly; the view model emits openLogin,
            // which the handler further down turns into the activity start.
            myPageViewModel.onLoginClick()
        }

        // ログイン状態の購読
        myPageViewModel.isLoggedIn.observe(viewLifecycleOwner) { isLoggedIn ->
            binding?.loginArea?.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        }
        // 会員情報メニューの購読
        myPageViewModel.memberMenuItems.observe(viewLifecycleOwner) { items ->
            memberMenuAdapter?.submitList(items)
        }
        // 設定メニューの購読
        myPageViewModel.settingMenuItems.observe(viewLifecycleOwner) { items ->
            settingMenuAdapter?.submitList(items)
        }
        // ツール集メニューの購読
        myPageViewModel.toolMenuItems.observe(viewLifecycleOwner) { items ->
            toolMenuAdapter?.submitList(items)
        }
        // ログインメッセージの購読
        myPageViewModel.loginMessage.observe(viewLifecycleOwner) { message ->
            binding?.loginMessage?.text = message
        }
        // 画像ラベルの購読
        myPageViewModel.imageLabel.observe(viewLifecycleOwner) { label ->
            binding?.imageLabelText?.text = label
        }
        // 広告表示の購読
        myPageViewModel.isAdVisible.observe(viewLifecycleOwner) { isVisible ->
            binding?.ad?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // ヘルスメニューの購読
        menuViewModel.healthPageEvent.observeEvent(viewLifecycleOwner) { url ->
            WebViewFragment.navigateToUrl(url, null, findNavController())
        }
        // バナーの購読
        menuViewModel.adBanners.observe(viewLifecycleOwner) { banners ->
            binding?.adsBannerArea?.setImages(banners) { }
        }

        // サブスクリプションプラン確認への遷移
        myPageViewModel.openSubscriptionPlanCheck.observeEvent(viewLifecycleOwner) {
            // Each handler below follows the same pattern: record a click event named by a string
            // resource, then navigate.
            analyticsTracker.trackEvent(resources.getString(R.string.subscription_plan_check_at_2_click))
            // Plan checking stays inside this navigation graph through WebViewFragment and does
            // not start an activity.
            WebViewFragment.navigateToSubscriptionPlan(findNavController())
        }
        // スマホ教室への遷移
        myPageViewModel.openSmartphoneSchool.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.smartphone_school_at_2_click))
            WebViewFragment.navigateToMovie(findNavController())
        }
        // ログイン画面への遷移
        myPageViewModel.openLogin.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.login_at_2_click))
            // Started for a result with request code 5, so the login result is delivered back to
            // this fragment under that code.
            startActivityForResult(Intent(activity, LoginActivity::class.java), 5)
        }
        // ポイント履歴への遷移
        myPageViewModel.openPointHistory.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.point_history_at_2_click))
            // Starts a new activity; when the user returns, onResume calls load() again.
            startActivity(Intent(activity, PointHistoryActivity::class.java))
        }
        // ヘルスメニューの表示
        myPageViewModel.openHealthList.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.health_list_at_2_click))
            // No direct navigation here: the shared HomeViewModel is asked for the health list,
            // and its healthPageEvent observer above receives a URL and opens it with
            // WebViewFragment.navigateToUrl.
            menuViewModel.onHealthListClick()
        }
        // スタンプラリーへの遷移
        myPageViewModel.openBelveTix.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.stamp_rally_at_2_click))
            // The stamp rally click opens BelveTixActivity.
            startActivity(Intent(activity, BelveTixActivity::class.java))
        }
        // クーポン一覧への遷移
        myPageViewModel.openCoupon.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.coupon_at_2_click))
            // Opens the coupon list as its own activity.
            startActivity(Intent(activity, CouponListActivity::class.java))
        }
        // 体操動画への遷移
        myPageViewModel.openGymnasticsVideo.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.gymnastics_video_at_2_click))
            // Builds the Intent from context, while the other handlers use activity; both serve
            // only as the Context of the Intent.
            startActivity(Intent(context, GymnasticsVideoActivity::class.java))
        }
        // お知らせへの遷移
        myPageViewModel.openNotification.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.notification_at_2_click))
            // Opens the notification list activity.
            startActivity(Intent(activity, NotificationActivity::class.java))
        }
        // プロフィールへの遷移
        myPageViewModel.openProfile.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.profile_at_2_click))
            // Opens the profile activity.
            startActivity(Intent(activity, ProfileActivity::class.java))
        }
        // 予約履歴への遷移
        myPageViewModel.openBookingHistory.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.booking_history_at_2_click))
            // Opens the booking history list activity.
            startActivity(Intent(activity, BookingHistoryListActivity::class.java))
        }
        // 他サービスへの遷移
        myPageViewModel.openOtherServices.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.other_services_link_at_2_click))
            // The other-services link opens SubscriptionActivity.
            startActivity(Intent(activity, SubscriptionActivity::class.java))
        }
        // 設定画面への遷移
        myPageViewModel.openSettings.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.settings_at_2_click))
            // Opens the settings activity from the settings package.
            startActivity(Intent(activity, SettingsActivity::class.java))
        }
        // 家族ページへの遷移
        myPageViewModel.openFamilyPage.observeEvent(viewLifecycleOwner) {
            analyticsTracker.trackEvent(resources.getString(R.string.family_page_at_2_click))
            // Opens the family page activity.
            startActivity(Intent(activity, FamilyPageActivity::class.java))
        }
        // メニュー更新の購読
        myPageViewModel.menuUpdatedEvent.observeEvent(viewLifecycleOwner) {
            // Only the member menu is redrawn in full; the setting and tool lists are not touched
            // by this event.
            memberMenuAdapter?.notifyDataSetChanged()
        }

        // バナー表示の購読
        myPageViewModel.isBannerVisible.observe(viewLifecycleOwner) { isVisible ->
            binding?.adsBannerArea?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // ツールバータイトルの購読
        myPageViewModel.toolbarTitle.observe(viewLifecycleOwner) { title ->
            binding?.toolbarTitleView?.text = title
        }
        // 広告リクエストの購読
        myPageViewModel.adRequest.observe(viewLifecycleOwner) { request ->
            binding?.adManagerAdView?.loadAd(request)
        }
        // エラーメッセージの購読
        myPageViewModel.errorMessage.observeEvent(viewLifecycleOwner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        // Called after all observers are registered, so anything initialize publishes reaches
        // them.
        myPageViewModel.initialize()
    }

}
