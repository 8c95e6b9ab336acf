/*
 * Shows one coupon's details through a view model whose coupon id comes from an intent extra and
 * can be changed by a couponId query parameter in the intent's data URI. onCreate sets up a
 * LoginHandler whose login choice opens LoginActivity with request code 5 and whose cancel closes
 * the screen. A successful result for that code makes the view model refresh its login state. The
 * isLoggedIn and reloadEvent values are handed to LoggedInObserver and ReloadObserver, and the
 * private fragment attach step is reachable from outside through the companion's
 * reattachCouponFragment.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.model.AnalyticsTracker
import app.switchmap.loadstate.BaseActivity
import app.ui.loadstate.LoggedInObserver
import app.ui.loadstate.ReloadObserver
import app.ui.screens.CouponDetailFragment
import app.ui.screens.LoginHandler
import app.ui.viewmodel.CouponDetailViewModel
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CouponDetailActivity : BaseActivity() {

    /**
     * Public and nullable, assigned in onCreate before any observer is registered.
     */
    var loginHandler: LoginHandler? = null

    /**
     * The delegate runs on first access, which is in onCreate after super, so getString inside
     * getCouponKey has resources. A launch without the extra passes -1.
     */
    private val viewModel: CouponDetailViewModel by viewModel {
        parametersOf(intent.getIntExtra(getCouponKey(this), -1))
    }

    private val analytics: AnalyticsTracker by inject()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5 is handled, and a cancelled login changes nothing.
        when (requestCode) {
            // request code used when starting the login screen
            5 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.refreshLoginState()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginHandler = LoginHandler().apply {
            listener = object : LoginHandler.Listener {
                override fun onLogin() {
                    val intent = Intent(this@CouponDetailActivity, LoginActivity::class.java).apply {
                        putExtra("URL", "https://login.example/rms/nid/login?service_id=YOUR_SERVICE_ID")
                    }
                    // Code 5 must match the branch in onActivityResult for the login result to
                    // reach the view model.
                    startActivityForResult(intent, 5)
                }

                override fun onCancel() {
                    finish()
                }
            }
        }

        viewModel.isLoggedIn.observe(this, LoggedInObserver(activity = this))
        viewModel.reloadEvent.observe(this, ReloadObserver(activity = this))

        // Sends the launching intent through the same path as later intents, so its URI is applied
        // at creation too.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A missing URI, a missing parameter or a non-numeric value such as "abc" gives null. Any
        // of these leaves the view model's id unchanged, while "?couponId=42" calls
        // setCouponId(42).
        val couponId: Int? = intent?.data?.getQueryParameter("couponId")?.toIntOrNull()
        couponId?.let {
            viewModel.setCouponId(it)
        }

    }

    override fun onResume() {
        super.onResume()
        analytics.firebaseAnalytics.setCurrentScreen(this, "2.6.2_coupon_detail_screen", null)
    }

    /**
     * Uses add, so the new fragment goes into flCouponDetail next to any fragment already there.
     * commit runs later, not at once.
     */
    private fun attachCouponFragment() {
        val couponDetail = CouponDetailFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.flCouponDetail, couponDetail)
            .commit()
    }

    override fun getDefaultTitle() = "クーポン詳細"

    override fun getLayoutResource() = R.layout.activity_coupon_detail

    companion object {

        /**
         * Needs an activity instance because the key is a string resource.
         */
        fun getCouponKey(activity: CouponDetailActivity) = activity.getString(R.string.coupon_detail_key)

        fun reattachCouponFragment(activity: CouponDetailActivity) {
            activity.attachCouponFragment()
        }

    }

}
