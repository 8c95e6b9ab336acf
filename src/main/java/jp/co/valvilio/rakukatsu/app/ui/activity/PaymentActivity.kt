/*
 * Hosts PaymentDetailFragment and picks the event it shows from either a link's scheduleId query
 * parameter or an "event" extra. Later links arriving through onNewIntent store the new id in an
 * already added fragment's arguments and ask it to reload.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.os.Bundle
import app.switchmap.loadstate.BaseActivity
import app.ui.screens.PaymentDetailFragment
import jp.co.valvilio.senior.app.R

class PaymentActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_payment

    override fun getDefaultTitle(): String = getString(R.string.payment_title)

    override fun hasBackNavigation(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // スキーム対応用
        onNewIntent(intent)

        val fragment = PaymentDetailFragment()
        // For example, a link with scheduleId=12 gives 12, while scheduleId=abc fails toIntOrNull
        // and falls back to the extra.
        val args = Bundle().apply {
            // A link's scheduleId is the event shown; else the extra, 0 when absent.
            putInt("event", intent.data?.getQueryParameter("scheduleId")?.toIntOrNull() ?: intent.getIntExtra("event", 0))
        }
        fragment.arguments = args
        // Only the first creation adds a fragment; after recreation the fragment manager already
        // holds one and the fragment built above is not added.
        if (savedInstanceState == null) addFragment(fragment)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.data?.apply {
            // スケジュールIDの取得
            val id = getQueryParameter("scheduleId")?.toIntOrNull()
            // A missing or non-numeric scheduleId leaves the screen unchanged.
            if (id != null) {
                // すでにフラグメントがあればスケジュールIDを変更して表示
                supportFragmentManager.findFragmentByTag(PaymentDetailFragment::class.qualifiedName)?.apply {
                    // The fragment is looked up with its qualified class name as the tag, and must
                    // be attached and of the expected type before its arguments change.
                    if (isAdded && this is PaymentDetailFragment) {
                        // スケジュールIDをセットして更新
                        val args = arguments ?: Bundle()
                        args.putInt("BUNDLE_KEY_SCHEDULE_ID", id)
                        if (arguments == null) arguments = args
                        this.loadSchedule()
                    }
                }
            }
        }
    }
}
