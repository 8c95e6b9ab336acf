package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.core.LoginManager
import app.model.AnalyticsTracker
import app.model.SecureStorage
import app.home.databinding.NextCardBindingBase as ActivityQrCodeBinding
import app.ui.viewmodel.SignalViewModel
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_qr_code.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.QrCodeObserver

/** Activity displaying the user's qr code */
class QrCodeActivity : BaseActivityBinding() {
    /** The layout id showing the user's qr code window. */
    override val layoutId: Int = R.layout.activity_qr_code

    /** Default title in the header. */
    override fun getDefaultTitle(): String = getString(R.string.home_qr_code_title_message)

    /** The ViewModel which handles the user's qr code. */
    private val qrViewModel: SignalViewModel
            by viewModel()

    val qrAnalyticsHelper: SecureStorage
            by inject()

    /** The login state: the code is drawn only for a logged-in member. */
    val session: LoginManager by inject()

    /** The tracker used to handle analytics. */
    private val analytics by inject<AnalyticsTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding as ActivityQrCodeBinding).qrViewModel = qrViewModel

        // Each success signal draws the member's code.
        qrViewModel.successEvent.observe(this, QrCodeObserver(1, this))
        // A true refresh event reloads the QR data through the same call as the first load; false
        // or null does nothing.
        qrViewModel.refreshEvent.observe(this, Observer<Boolean> { refresh ->
            if (refresh == true) {
                qrViewModel.onCreate()
            }
        })

        // Observers are registered first so that events from this load reach them.
        qrViewModel.onCreate()

        // open up point history on click
        goToPointHistoryButton.setOnClickListener {
            val intent = Intent(this, CheckInHistoryActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The screen is reported to analytics on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()

        // Firebase logging
        analytics.firebaseAnalytics.setCurrentScreen(this@QrCodeActivity, "4.2_QR_display_screen", null)
    }
}
