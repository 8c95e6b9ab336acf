/*
 * Shows a paged, vertically scrolling list of notifications that is visible only while the view
 * model reports a logged-in state. Four LiveData streams from NotificationListViewModel drive the
 * screen: login state toggles the list and a confirm dialog, paged data feeds the adapter, network
 * state updates the adapter's load state, and URL events open an external viewer. Confirming the
 * dialog launches LoginActivity for result with request code 5. A successful return asks the view
 * model to recheck login, which flows back through loggedInState, while dismissing the dialog
 * finishes the screen.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.NotificationAdapter
import app.switchmap.loadstate.BaseActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.ConfirmDialog
import app.ui.viewmodel.NotificationListViewModel
import app.model.AnalyticsTracker
import app.model.MarginDividerDecoration
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_notification_list.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

internal class NotificationListActivity : BaseActivity() {

    private val viewModel : NotificationListViewModel by viewModel()
    private val analytics : AnalyticsTracker by inject()

    private var confirmDialog : ConfirmDialog? = null
    private var adapter : NotificationAdapter? = null

    /**
     * 画面名
     */
    override fun getDefaultTitle(): String = getString(R.string.notification_list_title)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result of the login started from the confirm dialog (same request code 5) is
        // handled, and only when it is OK; any other result is ignored here.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshLoginState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first callback retries a failed load; the second forwards whatever value the adapter
        // hands back to openUrl.
        adapter = NotificationAdapter({
            viewModel.retry()
        }, {
            viewModel.openUrl(it)
        })

        notificationList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        notificationList.addItemDecoration(MarginDividerDecoration(
            topMargin = resources.getDimension(R.dimen.item_row_margin_3).toInt(),
            sideMargin = resources.getDimension(R.dimen.item_row_margin_8).toInt(),
            context = this
        ))
        notificationList.adapter = adapter

        // The dialog is built once per creation and reused each time loggedInState reports false.
        confirmDialog = ConfirmDialog().apply {
            setListener(object :  ConfirmDialog.Listener {
                override fun onDismiss() {
                    finish()
                }

                override fun onConfirm() {
                    val intent = Intent(this@NotificationListActivity,
                                        LoginActivity::class.java)
                    intent.putExtra("URL", "https://login.example/rms/nid/login?service_id=YOUR_SERVICE_ID")
                    this@NotificationListActivity.startActivityForResult(intent, 5)
                }
            })
        }

        // For example, false shows the dialog and sets the list GONE, while true sets it VISIBLE
        // without touching the dialog.
        viewModel.loggedInState.observe(this, Observer { isConnected ->
            if (!isConnected) {
                confirmDialog?.show(supportFragmentManager, "confirmNotConnected", false)
            }
            notificationList.visibility = if (!isConnected) View.GONE else View.VISIBLE
        })

        viewModel.pagedNotifications.observe(this, Observer {
            // Every new paged list, including the first, clears the unread badge before it is
            // handed to the adapter.
            viewModel.clearUnreadBadge()
            adapter?.submitList(it)
        })

        viewModel.networkState.observe(this, Observer {
            // loadState is set before the rebind so the adapter draws with the new state;
            // notifyDataSetChanged rebinds every row.
            adapter?.loadState = it
            adapter?.notifyDataSetChanged()
        })

        viewModel.urlEvent.observe(this, Observer { url ->
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (ex: Exception) {
                Timber.e("[NotificationListActivity error] description: ${ex.message}")
            }
        })
    }

    override val layoutId: Int
        get() = R.layout.activity_notification_list

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter reference; the observers reach it through ?. so a later emission does
        // nothing.
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // The screen view is reported on every resume, not once per creation.
        analytics.firebaseAnalytics.setCurrentScreen(this, "2.4.1_notification_list_screen", null)
    }
}
