/*
 * Shows point acquisition history bound to PointHistoryViewModel and gates it on login. Every
 * intent, the launch one from onCreate and later ones through onNewIntent, is checked against
 * LoginManager; when logged out, a confirm dialog offers LoginActivity for result with request
 * code 5, and dismissing it finishes the screen. A successful login refreshes the view model and
 * replays the launch intent, while any other result finishes. Four view model events go to
 * PointHistoryObserver instances, told apart by an index, that each receive this activity.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.home.databinding.HomeBindingBase
import app.switchmap.loadstate.BaseActivityBinding
import jp.co.valvilio.rakukatsu.app.ui.base.PointsCardClickListener
import jp.co.valvilio.rakukatsu.app.ui.fragment.ConfirmDialog
import app.ui.viewmodel.PointHistoryViewModel
import app.model.AnalyticsTracker
import app.model.SecureStorage
import rpc.banner.view.ToggleListener
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_point_history.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.kaopiz.kprogresshud.KProgressHUD
import app.core.LoginManager
import unnamed.PointHistoryObserver

internal class PointHistoryActivity : BaseActivityBinding(), ToggleListener {

    override val layoutId = R.layout.activity_point_history

    internal val viewModel: PointHistoryViewModel by viewModel()
    @JvmField val secureStorageLazy = inject<SecureStorage>()
    private val preferences: LoginManager by inject()
    private val analytics: AnalyticsTracker by inject()

    override fun getDefaultTitle() = "ポイント獲得履歴"

    @JvmField var validationTask: AsyncTask<*, *, *>? = null
    private var confirmDialog: ConfirmDialog? = null
    @JvmField var progressHud: KProgressHUD? = null

    /**
     * Entering or leaving fullscreen dismisses any progress HUD that is showing; a null HUD is
     * skipped.
     */
    override fun onFullscreenChanged(isFullscreen: Boolean) {
        progressHud?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Here `intent` is still the launch intent, because onNewIntent in this class never calls
        // setIntent, so a successful login replays the original request.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshIfLoggedIn()
                // login成功した後　intent再処理
                onNewIntent(intent)
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analytics.firebaseAnalytics.setCurrentScreen(this, "1.1.1_point_history_screen", null)

        // View model
        (binding as HomeBindingBase).setViewModel(viewModel)

        // Built once per creation and shown from onNewIntent whenever the user is logged out.
        confirmDialog = ConfirmDialog().apply {
            setListener(object : ConfirmDialog.Listener {
                override fun onDismiss() {
                    finish()
                }

                override fun onConfirm() {
                    val intent = Intent(this@PointHistoryActivity, LoginActivity::class.java)
                    intent.putExtra("URL", "https://login.example/rms/nid/login?service_id=YOUR_SERVICE_ID")
                    this@PointHistoryActivity.startActivityForResult(intent, 5)
                }

            })
        }
        // ポイント情報カードクリック
        rlRakutenPointsCard.setOnClickListener(
            PointsCardClickListener(this)
        )

        // View model event
        viewModel.refreshEvent.observe(this, PointHistoryObserver(0, this))
        // Together with refreshEvent above, the four events share one observer type, distinguished
        // by index 0 to 3 and given this activity.
        viewModel.startLoadingEvent.observe(this, PointHistoryObserver(1, this))
        viewModel.finishedEvent.observe(this, PointHistoryObserver(2, this))
        viewModel.loadingEvent.observe(this, PointHistoryObserver(3, this))

        // Runs after the observers are attached, so a refresh triggered by the launch intent is
        // observed.
        onNewIntent(intent)
    }

    /**
     * options menu
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the points-card menu; its action item triggers a refresh in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_rakuten_points_card, menu)
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Login is checked before the data: for example, when logged in, a host equal to
        // point_card_page refreshes, while any other host or no data does nothing.
        if (preferences.isLoggedIn()) {
            intent?.data?.apply {
                when (host) {
                    getString(R.string.point_card_page) -> viewModel.triggerRefresh()
                }
            }
        } else {
            // Shown for every intent that arrives while logged out, even one without data.
            confirmDialog?.show(supportFragmentManager, "confirmNotConnected", false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation uses the superclass back behaviour directly.
            android.R.id.home -> super.onBackPressed()
            R.id.action_rakuten_points_card -> viewModel.triggerRefresh()
        }

        // Returns true for every item, including ones not matched above, so no item reaches the
        // default handling.
        return true
    }
}
