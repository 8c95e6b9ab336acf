/*
 * Hosts a WebView screen whose start URL, title, header, footer, back button, ad and optional form
 * post body all come from the fragment arguments, written by newInstance or the navigateTo
 * helpers. WebViewViewModel holds the loading state: the view posts URLs, reloads and other
 * events, and observers bound to the view lifecycle turn them into WebView calls. Links are routed
 * through the WebViewClient and WebChromeClient: app schemes, survey, phone and app links go to
 * intents or view model calls, and column pages stay in this WebView. The current URL is saved on
 * onDestroyView and loaded again by onCreateView, so a rebuilt view returns to the same page. Two
 * pages get script injection: one login page has its user id field filled in, and one booking step
 * page sends its HTML back through HtmlBridge.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.kaopiz.kprogresshud.KProgressHUD

import common.BaseFragment
import common.FragmentResultObserver
import common.GpsSettingsDialogFragment
import common.HtmlBridgeObserver
import common.NavigationObserver
import common.RankingErrorObserver
import common.RankingStateObserver
import common.SleepDetailObserver10
import common.SleepDetailObserver13
import common.SleepDetailObserver7
import common.SleepDetailObserver8
import common.SleepDetailObserver9
import common.WebViewEventObserver
import common.WebViewKeyListener
import common.WebViewUrlObserver
import common.WindowResultObserver

import config.UrlProvider

import core.ActivityLauncher
import app.model.AnalyticsTracker
import core.AnalyticsWebInterface
import core.HomeRepository
import core.SeniorAppWebInterface
import core.SessionManager

import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R

import java.net.URLEncoder

import kotlinx.android.synthetic.main.fragment_webview.*

import listeners.FriendCodeStatusObserver
import listeners.NavigationClickListener

import logging.Logger

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import text.StringHelper

import util.MissingFieldHelper
import util.NavHelper
import util.UiHelper

import viewmodels.WebViewViewModel

import web.WebViewHelper

/**
 * Every screen option is read from arguments on each access rather than cached, so changing
 * arguments changes what the getters below return.
 */
class WebViewFragment : BaseFragment(R.layout.fragment_webview) {
    /**
     * Dismissed after super.onDestroyView when it is non-null.
     */
    var progressHud: KProgressHUD? = null
    var loadPending = false
    /**
     * Set when a subscription plan check app link is opened; while true, onDestroyView does not
     * save the current URL. Nothing in this class resets it.
     */
    var skipUrlSave = false
    /**
     * Read and cleared by onPageFinished, which then clears the WebView history once.
     */
    var clearHistoryPending = false

    private val userInfoLazy: HomeRepository by inject()
    /**
     * A missing URL argument becomes the literal "error" and a missing interstitial flag becomes
     * false. Reading session here also resolves the injected SessionManager.
     */
    private val viewModelLazy: WebViewViewModel by viewModel {
        val url = arguments?.getString(URL) ?: "error"
        val displayInterstitialAd = arguments?.getBoolean(DISPLAY_INTERSTITIAL_AD) ?: false

        parametersOf(
            url,
            displayInterstitialAd,
            session
        )
    }
    private val analyticsLazy: AnalyticsTracker by inject()
    private val jsBridge = HtmlBridge()
    var navHostId = R.id.container
    /**
     * The session is created with this fragment as its parameter, so each fragment instance gets
     * its own SessionManager.
     */
    private val sessionLazy: SessionManager by inject { parametersOf(SessionParams(this)) }
    private val analytics get() = analyticsLazy
    val session: SessionManager get() = sessionLazy
    val viewModel: WebViewViewModel get() = viewModelLazy
    override val customTitle: String
        get() = arguments?.getString(CUSTOM_TITLE) ?: ""

    override val isBackButtonVisible: Boolean
        get() = arguments?.getBoolean(VISIBLE_BACK_BUTTON) ?: false

    /**
     * The footer defaults to shown and the back button to hidden when the argument is absent.
     */
    override val isFooterBarVisible: Boolean
        get() = arguments?.getBoolean(VISIBLE_FOOTER_BAR) ?: true

    override val destinationId: Int
        get() = R.id.nav_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view, so a view rebuilt from the back
        // stack does not initialize the view model again.
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        // Restore step for a rebuilt view. If onDestroyView saved a URL, it is emitted as a load
        // event and cleared, so it is used only once. Otherwise a pending reload fires the reload
        // event.
        val vm = viewModel
        val prev = vm.savedUrl
        when {
            prev.isNullOrEmpty() -> if (vm.pendingReload) {
                MissingFieldHelper.call(vm.reloadEvent)
            }
            else -> {
                vm.loadUrlEvent.setEvent(prev)
                vm.savedUrl = null
            }
        }
        // Cleared in both branches, so a pending reload never survives past one view creation.
        vm.pendingReload = false
        return root
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The generic bundle exists only when newInstance was given one; a missing bundle or flag
        // leaves the default toolbar and back handling.
        val genericBundle = arguments?.getBundle(BUNDLE_KEY_GENERIC_BUNDLE)
        val isEntryPointDailyChallenge = genericBundle?.getBoolean(IS_FROM_DAILY_CHALLENGE)

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)!!
        if (isEntryPointDailyChallenge == true) {
            toolbar.setNavigationOnClickListener(NavigationClickListener(this, 15))
            // The callback uses the fragment as lifecycle owner, so it stays active only while
            // this fragment is at least started.
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                parentFragmentManager.popBackStack()
            }
        }

        // The header is shown when the argument is missing or when there are no arguments at all.
        toolbar.isVisible = arguments?.getBoolean(VISIBLE_HEADER, true) ?: true

        // 位置情報に対応させる
        webView.settings.setGeolocationEnabled(true)
        // JavaScriptを許可する
        webView.settings.setJavaScriptEnabled(true)
        // WebViewHelper builds the agent string from the WebView's default agent and the view
        // model's value.
        webView.settings.setUserAgentString(WebViewHelper.buildUserAgent(webView, viewModel.userAgent))
        // Each interface is added only when the fragment is attached to a context. Pages see them
        // under the names given here.
        context?.let {
            webView.addJavascriptInterface(AnalyticsWebInterface(it), "AnalyticsWebInterface")
        }
        context?.let {
            webView.addJavascriptInterface(SeniorAppWebInterface(it, viewModel), "SeniorApp")
        }
        /**
         * BackKey onKeyReceiver
         */
        webView.setOnKeyListener(WebViewKeyListener(this))

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is registered again for each new view. Events are one-shot; webViewUrl, screenState
        // and isColumnPage are plain LiveData and deliver their latest value again on
        // registration.
        viewModel.loadUrlEvent.observeEvent(viewLifecycleOwner, FriendCodeStatusObserver(this, 28))
        viewModel.webViewUrl.observe(viewLifecycleOwner, WebViewUrlObserver(this, 2))
        viewModel.screenState.observe(viewLifecycleOwner, SleepDetailObserver7(this, 7))
        viewModel.messageEvent.observeEvent(viewLifecycleOwner, SleepDetailObserver8(this, 6))
        viewModel.loadingEvent.observeEvent(viewLifecycleOwner, SleepDetailObserver9(this, 7))
        viewModel.reloadEvent.observeEvent(viewLifecycleOwner, SleepDetailObserver10(this, 9))
        viewModel.rankingState.observeEvent(viewLifecycleOwner, RankingStateObserver(this, 10))
        viewModel.rankingError.observeEvent(viewLifecycleOwner, RankingErrorObserver(this, 8))
        viewModel.webViewEvent.observeEvent(viewLifecycleOwner, WebViewEventObserver(this, 1))
        viewModel.dialogEvent.observeEvent(viewLifecycleOwner, SleepDetailObserver13(this, 2))
        viewModel.columnParamEvent.observeEvent(viewLifecycleOwner, FragmentResultObserver(this@WebViewFragment, 3))
        // This observer is bound to the WebView, not the fragment.
        viewModel.isColumnPage.observe(
            viewLifecycleOwner,
            WindowResultObserver(webView, 1)
        )

        // The ad is requested only when the flag is explicitly true; a missing flag means no ad.
        if (arguments?.getBoolean(IS_VISIBLE_AD) == true) {
            viewModel.loadAd()
        }

        // With multiple windows allowed, links that open a new window reach onCreateWindow below
        // instead of loading in place.
        webView.settings.setSupportMultipleWindows(true)

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is hidden once progress reaches 100 and shown for any other value, so a
                // new load shows it again.
                progressBar?.progress = newProgress
                progressBar?.visibility =
                    when (progressBar.progress) {
                        100 -> View.GONE
                        else -> View.VISIBLE
                    }
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?,
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                // The WebView request is answered only after the dialog result; passing false for
                // retain means the WebView does not remember the choice and asks again next time.
                GpsSettingsDialogFragment.show(
                    this@WebViewFragment,
                    object : GpsSettingsDialogFragment.GeolocationCallback {
                        override fun onPermissionGranted() {
                            callback?.invoke(origin, true, false)
                        }

                        override fun onPermissionDenied() {
                            callback?.invoke(origin, false, false)
                        }
                    },
                    false
                )
            }

            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                message: Message?,
            ): Boolean {
                // The new-window message is not used. The clicked link's href is read instead:
                // requestFocusNodeHref fills the message data with a "url" entry, which is read
                // right after.
                val newWebViewHitTestResultMessage = view?.handler?.obtainMessage()
                view?.requestFocusNodeHref(newWebViewHitTestResultMessage)
                val unwrappedUrl = newWebViewHitTestResultMessage?.data?.getString("url")
                if (unwrappedUrl != null) {
                    if (unwrappedUrl.contains("https://portal.example/column/")) {
                        // Returning false tells the WebView that no window was opened.
                        if (!viewModel.canNavigate()) {
                            return false
                        }
                        // a URL was only found when the view is present
                        val wv: WebView = view!!.findViewById(R.id.webView)!!
                        // For a column link, isColumnPage becomes true, and a link with dspit=1
                        // also fires columnParamEvent. The link is then loaded in this same
                        // WebView instead of a new one.
                        with(viewModel) {
                            if (unwrappedUrl.contains("https://portal.example/column/")) {
                                isColumnPage.value = true
                                if (unwrappedUrl.contains("dspit=1")) {
                                    MissingFieldHelper.call(columnParamEvent)
                                }
                            } else {
                                isColumnPage.value = false
                            }
                        }
                        wv.loadUrl(unwrappedUrl)
                    } else {
                        // Any link that is not a column link goes to an external app; when no app
                        // can handle it, the error is only logged.
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(unwrappedUrl)
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            Logger.error(e.localizedMessage)
                        }
                    }
                }
                // True is returned even when no href could be read.
                return true
            }
        })
        webView.setWebViewClient(object : WebViewClient() {

            // Decides whether the app takes over a URL: true means it was handled here, false lets
            // the WebView load it. Checks run in a fixed order, and a URL not matched by any
            // check, or a WebView without a context, gives false.
            private fun handleUrl(view: WebView?, uri: Uri?): Boolean {
                view?.context?.resources?.let {
                    // Deep link scheme URLs are relaunched as an ACTION_VIEW intent rather than
                    // loaded.
                    if (uri?.scheme == it.getString(R.string.deeplink_scheme)) {
                        Intent(Intent.ACTION_VIEW, uri).also {
                            ActivityLauncher.launch(this@WebViewFragment, it)
                        }
                        return true
                    }

                    // Hook scheme URLs only update the view model's group entered flag. A hook URL
                    // that matches neither string falls through to false.
                    if (uri?.scheme == it.getString(R.string.url_hook_scheme)) {
                        when {
                            uri.toString().contains(it.getString(R.string.url_hook_group_enter)) -> {
                                viewModel.setGroupEntered(true)
                                return true
                            }
                            uri.toString().contains(it.getString(R.string.url_hook_group_not_enter)) -> {
                                viewModel.setGroupEntered(false)
                                return true
                            }
                        }
                    } else {
                        // Survey URLs open outside the WebView, checked before the phone and app
                        // link schemes.
                        if (uri != null && WebViewHelper.isSurveyUrl(uri, context)) {
                            Intent(Intent.ACTION_VIEW, uri).also {
                                ActivityLauncher.launch(this@WebViewFragment, it)
                            }
                            return true
                        }

                        // Phone links go to the dialer when there is a context. They count as
                        // handled even when there is none.
                        if (uri?.scheme == it.getString(R.string.url_hook_tel_scheme)) {
                            context?.let { con ->
                                UiHelper.openPhoneForCall(con, uri)
                            }
                            return true
                        }

                        // Only app link URLs on the two listed hosts are intercepted; other hosts
                        // fall through to false and load normally.
                        if (uri?.scheme == it.getString(R.string.applink_scheme)) {
                            when (uri?.host) {
                                "web.portal.example",
                                "media.portal.example" -> {
                                    // This path is left to the WebView and is never passed to
                                    // openAppLink.
                                    if ((uri?.path).toString().contains("kyagJxOSyvHowLWyOkn67wAdMaGe3DAdMaGe3D")) {
                                        return false
                                    }
                                    // Banner click links are left to the WebView when the view
                                    // model currently refuses navigation.
                                    if (uri.toString().contains(it.getString(R.string.path_param_clickbanner)) &&
                                        !viewModel.canNavigate()
                                    ) {
                                        return false
                                    }
                                    // The plan check page is opened without the current URL and
                                    // marks the fragment so its URL is not saved on onDestroyView.
                                    if (uri.toString().contains(it.getString(R.string.path_param_subscription_plan_check))) {
                                        skipUrlSave = true
                                        viewModel.openAppLink(uri.toString(), null)
                                        return true
                                    }
                                    // Any other app link is passed with the current page URL.
                                    viewModel.openAppLink(uri.toString(), webView?.url)
                                    return true
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                return false
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?,
            ) {
                super.onPageStarted(view, url, favicon)
                // The booking payment step page is hidden as soon as it starts loading. Its HTML
                // is then read in onPageFinished. The match is on the exact URL string.
                when (url) {
                    "https://api-gateway.example/portal-pf/v1/front/booking_payment_step" -> {
                        webView.visibility = View.GONE
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // History is cleared after the load finishes, so only the page that just loaded
                // remains in the back history.
                if (clearHistoryPending) {
                    clearHistoryPending = false
                    webView?.clearHistory()
                }
                super.onPageFinished(view, url)
                view ?: return
                val bridge = jsBridge
                // On the login page the user id is written into the input field. JSONObject.quote
                // turns it into a quoted, escaped string literal, so quotes or backslashes in the
                // id cannot break the script. On the booking step page the whole document HTML is
                // passed to HtmlBridge.getHtml under its interface name.
                when (url) {
                    "https://step.payment.example/step/login" -> view.evaluateJavascript(
                        "document.getElementById('inputUserid').value = ${JSONObject.quote(userInfoLazy.getUserId())};",
                        null)
                    "https://api-gateway.example/portal-pf/v1/front/booking_payment_step" -> view.evaluateJavascript("${bridge.interfaceName}.getHtml(document.documentElement.outerHTML);",
                        null)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // The error is only logged; super applies WebViewClient's default handling, which
                // cancels the load.
                Logger.debug(error.toString())

                super.onReceivedSslError(view, handler, error)
            }

            // Both overloads send the URL through handleUrl, so old and new WebView versions route
            // links the same way.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                return handleUrl(view, request?.url)
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?,
            ): Boolean {
                return handleUrl(view, Uri.parse(url))
            }
        })

        // Registered under the same name that onPageFinished uses in its script. JavaScript names
        // are case-sensitive, so this object and the SeniorApp interface are separate objects to
        // the page.
        webView.addJavascriptInterface(jsBridge,
            jsBridge.interfaceName)

        // These receive the result of HtmlBridge.getHtml: one event when the page JSON has an id,
        // the other when it does not.
        viewModel.htmlIdFoundEvent.observeEvent(viewLifecycleOwner, NavigationObserver(this, 1))
        viewModel.htmlIdMissingEvent.observeEvent(viewLifecycleOwner, HtmlBridgeObserver(this, 0))
    }

    override fun onResume() {
        super.onResume()
        val v: WebView? = webView
        // false keeps disk files and clears only the in-memory cache, each time the screen
        // resumes.
        v?.clearCache(false)

        when {
            // The SPECIAL flag is tracked on its own, so a special screen whose URL also matches
            // below is tracked twice.
            arguments?.getBoolean(SPECIAL) == true -> {
                analytics.trackScreen(this, "3_tokushu_screen")
            }
        }
        // Screen names are chosen by an exact match on the URL argument; a URL with an added path
        // or query, such as one built by navigateToUrl, does not match.
        when (arguments?.getString(URL)) {
            "https://media.portal.example/campaign/" -> {
                analytics.trackScreen(this, "1.15_web_campaign_screen")
            }
            "https://portal.example/sp_class/movie/" -> {
                analytics.trackScreen(this, "2.8_smartphone_school_screen")
            }
            "https://web.portal.example/app/mypage/subscription-plan-check/" -> {
                analytics.trackScreen(this, "8.1_subscription_plan_check_screen")
            }
            UrlProvider().getUrl() -> {
                analytics.trackScreen(this, "8.2_subscription_video_screen")
            }

        }
    }

    override fun onDestroyView() {
        // The URL saved here is what onCreateView loads when the view is rebuilt. It is not saved
        // for the plan check screen or after a plan check app link was opened.
        if (!skipUrlSave) {
            when (arguments?.getString(URL)) {
                "https://web.portal.example/app/mypage/subscription-plan-check/" -> {}
                else ->  {
                    viewModel.savedUrl = webView.url
                }
            }
        }
        super.onDestroyView()
        progressHud?.dismiss()
    }

    /**
     * Loads [url]. The page the screen was opened for posts its post data on the first load;
     * other loads go with the user's session.
     */
    fun loadPage(url: String) {
        // postData is the form-encoded string from newInstance. It is sent only when url equals
        // the URL argument exactly; any other URL is loaded with the session's auth headers.
        val postData = arguments?.getString(ON_LOAD_POST_DATA)
        if (postData != null && url == arguments?.getString(URL)) {
            webView?.postUrl(url, postData.toByteArray())
        } else {
            webView?.loadUrl(url, session.authHeaders())
        }
    }

    /**
     * nav args as extra key for newInstance()
     */
    companion object {
        /**
         * Only URL is public; the other keys are used only through the builders in this companion.
         */
        const val URL = "URL"
        private const val SPECIAL = "SPECIAL"
        private const val CAN_GO_BACK = "CAN_GO_BACK"
        private const val CUSTOM_TITLE = "CUSTOM_TITLE"
        private const val VISIBLE_FOOTER_BAR = "VISIBLE_FOOTER_BAR"
        private const val VISIBLE_BACK_BUTTON = "VISIBLE_BACK_BUTTON"
        private const val VISIBLE_HEADER = "VISIBLE_HEADER"
        private const val IS_VISIBLE_AD = "IS_VISIBLE_AD"
        private const val DISPLAY_INTERSTITIAL_AD = "DISPLAY_INTERSTITIAL_AD"
        private const val ON_LOAD_POST_DATA = "ON_LOAD_POST_DATA"
        private const val BUNDLE_KEY_GENERIC_BUNDLE = "BUNDLE_KEY_GENERIC_BUNDLE"
        private const val IS_FROM_DAILY_CHALLENGE = "IS_FROM_DAILY_CHALLENGE"

        /**
         * @param path ベース URL に連結するパスかクエリパラメータ
         */
        fun navigateToUrl(path: String?, lId: String?, navController: NavController) {
            // Path and l-id are appended as given, without encoding. With base B, path "/list?x=1"
            // and lId "7" the result is "B/list?x=1&l-id=7"; with path "/list" it is
            // "B/list?l-id=7".
            val baseUrl = UrlProvider().getUrl()
            var url = if (StringHelper.hasText(path)) {
                baseUrl.plus(path)
            } else {
                baseUrl
            }
            url = if (StringHelper.hasText(lId)) {
                "$url${if (url.contains('?')) '&' else '?'}l-id=$lId"
            } else {
                url
            }
            // ON_LOAD_POST_DATA is stored as null, so loadPage does a normal GET. VISIBLE_HEADER
            // is not set, so the header defaults to shown.
            val args = bundleOf(
                URL to url,
                SPECIAL to false,
                CUSTOM_TITLE to "",
                CAN_GO_BACK to true,
                VISIBLE_FOOTER_BAR to false,
                VISIBLE_BACK_BUTTON to true,
                ON_LOAD_POST_DATA to null
            )
            NavHelper.navigate(
                navController, R.id.nav_web_view, args,
                NavOptions.Builder().build()
            )
        }

        fun navigateToMovie(navController: NavController) {
            // Opens the fixed movie page, whose URL is also matched in onResume for screen
            // tracking.
            val args = bundleOf(
                URL to "https://portal.example/sp_class/movie/",
                SPECIAL to false,
                CUSTOM_TITLE to "",
                CAN_GO_BACK to true,
                VISIBLE_FOOTER_BAR to false,
                VISIBLE_BACK_BUTTON to true,
                ON_LOAD_POST_DATA to null
            )
            NavHelper.navigate(
                navController, R.id.nav_web_view, args,
                NavOptions.Builder().build()
            )
        }

        /**
         * サブスクプラン項目
         */
        fun navigateToSubscriptionPlan(navController: NavController) {
            // The title comes from the application context, so it follows the app's current
            // locale. This URL also turns off URL saving in onDestroyView.
            val args = bundleOf(
                URL to "https://web.portal.example/app/mypage/subscription-plan-check/",
                SPECIAL to false,
                CUSTOM_TITLE to App.getContext().getString(R.string.subscription_plan_title),
                CAN_GO_BACK to true,
                VISIBLE_FOOTER_BAR to false,
                VISIBLE_BACK_BUTTON to true,
                ON_LOAD_POST_DATA to null,
                IS_VISIBLE_AD to false
            )
            NavHelper.navigate(
                navController, R.id.nav_web_view, args,
                NavOptions.Builder().build()
            )
        }

        fun navigateToCampaign(navController: NavController) {
            // The only builder here that turns the ad on.
            val args = bundleOf(
                URL to "https://media.portal.example/campaign/",
                SPECIAL to false,
                CUSTOM_TITLE to App.getContext().getString(R.string.campaign_title),
                CAN_GO_BACK to true,
                VISIBLE_FOOTER_BAR to false,
                VISIBLE_BACK_BUTTON to true,
                ON_LOAD_POST_DATA to null,
                IS_VISIBLE_AD to true
            )
            NavHelper.navigate(
                navController, R.id.nav_web_view, args,
                NavOptions.Builder().build()
            )
        }

        /**
         * Unlike the navigation helpers, this sets the header and interstitial flags as well, and
         * its defaults show the footer and hide the back button.
         */
        fun newInstance(
            url: String,
            special: Boolean = false,
            canGoBack: Boolean = true,
            onLoadPostData: Map<String, String>? = null,
            customTitle: String = "",
            visibleFooterBar: Boolean = true,
            visibleBackButton: Boolean = false,
            visibleHeader: Boolean = true,
            isVisibleAd: Boolean = false,
            displayInterstitialAd: Boolean = false,
            extraGenericBundle: Bundle? = null,
        ) =
            WebViewFragment().also {
                // Post data keys are used as given and values are URL-encoded in UTF-8: {"a" to "x
                // y"} becomes "a=x+y", with pairs joined by "&". An empty map stores an empty
                // string, which loadPage still treats as post data.
                it.arguments = bundleOf(
                    URL to url,
                    SPECIAL to special,
                    CAN_GO_BACK to canGoBack,
                    CUSTOM_TITLE to customTitle,
                    VISIBLE_FOOTER_BAR to visibleFooterBar,
                    VISIBLE_BACK_BUTTON to visibleBackButton,
                    VISIBLE_HEADER to visibleHeader,
                    IS_VISIBLE_AD to isVisibleAd,
                    DISPLAY_INTERSTITIAL_AD to displayInterstitialAd
                ).also { bundle ->
                    onLoadPostData
                        ?.map { entry -> "${entry.key}=${URLEncoder.encode(entry.value, "UTF-8")}" }
                        ?.joinToString("&")
                        ?.also { value -> bundle.putString(ON_LOAD_POST_DATA, value) }

                    // Read in onViewCreated, where it selects the daily challenge toolbar and back
                    // behavior.
                    extraGenericBundle?.let { bundle.putBundle(BUNDLE_KEY_GENERIC_BUNDLE, it) }
                }
            }
    }

    /**
     * Inner class, so it reaches the fragment's view model. Methods marked JavascriptInterface are
     * called on the WebView's JavaScript thread, not the main thread.
     */
    inner class HtmlBridge {
        /**
         * Used both for registration and in the script onPageFinished injects, so the two always
         * agree.
         */
        val interfaceName = "seniorApp"

        @JavascriptInterface
        fun getHtml(html: String) {
            Logger.debug("html is $html")
            val vm = viewModel
            var hasJsonBody = false
            try {
                // The JSON is taken from the first "{" to the last "}". For "<pre>{"id":5}</pre>"
                // that is {"id":5}, which counts as having an id. With no braces the substring
                // call throws, the error is caught and logged, and the page counts as missing an
                // id; an explicit "id":null also counts as missing.
                val start = html.indexOf("{")
                val end = html.lastIndexOf("}")
                val json = html.substring(start, end + 1)
                if (json.isNotBlank()) {
                    hasJsonBody = JSONObject(json).let { it.has("id") && !it.isNull("id") }
                }
            } catch (e: Exception) {
                Logger.error(e.localizedMessage)
            }
            // the page body carries a JSON object with a non-null "id"
            when (hasJsonBody) {
                true -> MissingFieldHelper.call(vm.htmlIdFoundEvent)
                else -> MissingFieldHelper.call(vm.htmlIdMissingEvent)
            }
        }
    }
}
