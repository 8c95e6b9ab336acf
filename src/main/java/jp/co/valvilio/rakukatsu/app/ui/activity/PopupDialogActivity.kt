/*
 * Shows either an app update prompt or a reload prompt depending on the "status" extra. onCreate
 * copies the intent extras into fields, attaches the two observers to EventViewModel, and then
 * sets exactly one event to pick which observer reacts.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.home.databinding.PlainBindingBase as ActivityPopupDialogBinding
import jp.co.valvilio.rakukatsu.app.ui.base.MessageObserver
import jp.co.valvilio.rakukatsu.app.ui.base.ReloadObserver
import app.ui.screens.AppUpdateDialog
import jp.co.valvilio.rakukatsu.app.ui.fragment.MaintenanceDialog
import app.ui.viewmodel.EventViewModel
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * any message & update
 */
internal class PopupDialogActivity : AppCompatActivity() {
    private val viewModel: EventViewModel by viewModel()

    lateinit var updateDialogFragment: AppUpdateDialog
    lateinit var maintenanceDialogFragment: MaintenanceDialog

    private var status: String = ""
    private var isForce: Boolean = false
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced on every API level except exactly 26, where the requested orientation
        // is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val binding: ActivityPopupDialogBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_popup_dialog)

        intent.apply {
            // Callers must supply a "status" extra, since !! throws when it is absent; a missing
            // message becomes empty and a missing isForce becomes false.
            status = getStringExtra("status")!!
            isForce = getBooleanExtra("isForce", false)
            message = getStringExtra("message") ?: ""
        }

        // The observers are attached before the event is set below, and LiveData delivers that
        // value once this activity is started.
        viewModel.reloadEvent.observe(this, ReloadObserver(this))
        viewModel.messageEvent.observe(this, MessageObserver(this))

        // Show Message
        showDialogForStatus()
    }

    private fun showDialogForStatus() {
        // Only "update" sends the message paired with its force flag; any other status value emits
        // a reload event instead.
        if (status == "update") {
            viewModel.messageEvent.value = Pair(message, isForce)
        } else {
            viewModel.reloadEvent.value = Unit
        }
    }
}
