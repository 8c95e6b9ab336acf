/*
 * Runs the login screen. The view model's start, loading, error and navigation streams are each
 * handed to an observer built around this activity. A result under request code 1 either continues
 * the login in the view model or closes the screen. Other screens open it through the companion,
 * which starts it for a result under REQUEST_CODE.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.LoginManager
import app.switchmap.loadstate.LoginErrorObserver
import app.switchmap.loadstate.LoginStateObserver
import app.ui.viewmodel.LoginViewModel
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoginObserver

class LoginActivity : AppCompatActivity() {

    /**
     * Spinner created in onCreate; onDestroy dismisses and releases it.
     */
    var progressHud: KProgressHUD? = null
    val viewModel: LoginViewModel by viewModel()
    /** The login SDK's manager; LoginObserver reads its context to start the SSO screen. */
    @JvmField
    val loginManagerLazy = inject<LoginManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        progressHud = KProgressHUD(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }

        viewModel.run {
            // The same observer class serves startEvent and navigateEvent, told apart by its first
            // argument, 0 or 1.
            startEvent.observe(this@LoginActivity, LoginObserver(0, this@LoginActivity))
            isLoading.observe(this@LoginActivity, LoginErrorObserver(this@LoginActivity))
            loginError.observe(this@LoginActivity, LoginStateObserver(this@LoginActivity))
            navigateEvent.observe(this@LoginActivity, LoginObserver(1, this@LoginActivity))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // Any result code other than RESULT_OK, such as a cancel, ends this screen instead
                // of logging in; other request codes are ignored.
                if (resultCode == Activity.RESULT_OK) viewModel.requestLogin() else finish()
            }
        }
    }

    override fun onDestroy() {
        progressHud?.dismiss()
        super.onDestroy()
        // Cleared after super so the destroyed activity keeps no reference to the dialog.
        progressHud = null
    }

    companion object {
        /** Request code under which a screen opens the login; it is given RESULT_OK once logged in. */
        const val REQUEST_CODE = 5

        /** Opens the login from [fragment], which gets the result under [REQUEST_CODE]. */
        @JvmStatic
        fun start(fragment: Fragment) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), LoginActivity::class.java), REQUEST_CODE)
        }

        /**
         * Same as start; both names reach the same call.
         */
        @JvmStatic
        fun launch(fragment: Fragment) = start(fragment)
    }
}
