/*
 * Shows coupons in two tabs, Available and Ended, each holding a CouponListFragment, but only
 * after the view model reports a login. A false login value opens the LoginHandler's confirmation
 * dialog. Its login choice starts LoginActivity with request code 5, and its cancel closes the
 * activity. RESULT_OK for that code calls refreshLoggedIn, and every true value on isLoggedIn
 * builds a fresh pager.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import app.switchmap.loadstate.BaseActivity
import app.switchmap.loadstate.CouponCategory
import app.ui.screens.CouponListFragment
import app.ui.screens.LoginHandler
import app.ui.viewmodel.CouponListViewModel
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_coupon_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CouponListActivity : BaseActivity() {

    private val viewModel: CouponListViewModel by viewModel {
        parametersOf(CouponCategory.Available)
    }

    /**
     * Null until the first true login value, and replaced on each later one.
     */
    private var pagerAdapter : CouponPagerAdapter? = null
    private var loginHandler: LoginHandler? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code used when starting the login screen
            5 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.refreshLoggedIn()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set up login process
        loginHandler = LoginHandler().apply {
            listener = object : LoginHandler.Listener {
                override fun onLogin() {
                    val intent = Intent(this@CouponListActivity, LoginActivity::class.java).apply {
                        putExtra("URL", "https://login.example/rms/nid/login?service_id=YOUR_SERVICE_ID")
                    }
                    startActivityForResult(intent, 5)
                }

                override fun onCancel() {
                    finish()
                }
            }
        }
        // A true value rebuilds the adapter each time it arrives. A false value shows the dialog
        // under the tag "confirmNotConnected".
        viewModel.isLoggedIn.observe(this, Observer { isConnected ->
            if(isConnected) {
                setupViewPager()
            } else {
                loginHandler?.let {
                    it.showConfirmDialog(supportFragmentManager, "confirmNotConnected")
                }
            }
        })
    }

    private fun setupViewPager() {
        pagerAdapter = CouponPagerAdapter(supportFragmentManager)
        couponViewPager.adapter = pagerAdapter
        // The tabs take their labels from the adapter's getPageTitle.
        couponTabs.setupWithViewPager(couponViewPager)
    }

    override fun getLayoutResource() = R.layout.activity_coupon_list

    override fun getDefaultTitle() = "クーポン"

    /**
     * Array order sets tab order: position 0 is Available and position 1 is Ended. It is
     * initialised at construction, so it is ready before onCreate.
     */
    private val couponTypes = arrayOf(
        CouponCategory.Available,
        CouponCategory.Ended
    )

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed and
     * the others stop at started. getItem is called only when the fragment manager has no fragment
     * for a position yet.
     */
    inner class CouponPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = couponTypes.size

        override fun getItem(position: Int) = CouponListFragment.newInstance(couponTypes[position])

        // This is an inner class, so getString resolves through the activity.
        override fun getPageTitle(position: Int) = getString(couponTypes[position].titleRes)
    }

}
