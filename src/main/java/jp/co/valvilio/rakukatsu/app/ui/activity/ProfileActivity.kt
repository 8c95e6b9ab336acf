package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.kaopiz.kprogresshud.KProgressHUD
import app.model.AnalyticsTracker
import app.ui.screens.HorizontalTwoButtonDialogFragment
import jp.co.valvilio.rakukatsu.app.util.showDialog
import app.ui.viewmodel.ProfileViewModel
import app.ui.viewmodel.UserViewModel
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_profile.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ProfileActivity allows a user to view their personal profile information.
 */
class ProfileActivity : BaseActivity() {
    override val layoutId: Int = R.layout.activity_profile

    /** Our dialog that is used to warn the user what will happen when hitting the edit button. */
    private var confirmDialog: HorizontalTwoButtonDialogFragment? = null

    /** Whether the profile fields, and with them the edit action, are shown. */
    private var editEnabled: Boolean = false

    /** The ViewModel which handles data for this Profile screen. */
    private val profileViewModel: ProfileViewModel
            by viewModel()

    /** The ViewModel used to handle user logins. */
    private val sessionViewModel: UserViewModel
            by inject()

    /** The tracker used to handle analytics. */
    private val analytics by inject<AnalyticsTracker>()

    /** A HUD that is used in place of a ProgressBar to indicate loading. */
    private lateinit var progressHud: KProgressHUD

    /** Shows or hides all profile fields and the warning container. */
    private fun updateFieldsVisibility(visibility: Boolean) {
        furiganaView.visibility = if (visibility) View.VISIBLE else View.GONE
        genderView.visibility = if (visibility) View.VISIBLE else View.GONE
        nameView.visibility = if (visibility) View.VISIBLE else View.GONE
        birthdayView.visibility = if (visibility) View.VISIBLE else View.GONE
        addressView.visibility = if (visibility) View.VISIBLE else View.GONE
        phoneNumberView.visibility = if (visibility) View.VISIBLE else View.GONE
        warningBlueContainer.visibility = if (visibility) View.VISIBLE else View.GONE

        // Read when the options menu is built, so the edit item is visible only while profile
        // fields are shown; the menu is built again for the new value.
        editEnabled = visibility
        invalidateOptionsMenu()
    }

    /**
     * Shows the login button and the logout text when [loggedOut] is true, hides them otherwise.
     * The other basic information button is always hidden.
     */
    private fun updateLoginButtons(loggedOut: Boolean) {
        loginButton.visibility = if (loggedOut) View.VISIBLE else View.GONE
        textLogout.visibility = if (loggedOut) View.VISIBLE else View.GONE
        otherBasicInformationButton.visibility = View.GONE
    }

    override fun getDefaultTitle(): String = "プロフィール"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        progressHud = KProgressHUD.create(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }

        profileViewModel.onCreate(false)

        // Only an explicit true shows the HUD; false or null dismisses it.
        profileViewModel.loading.observe(this, Observer<Boolean> { isLoading ->
            if (isLoading == true) progressHud.show() else progressHud.dismiss()
        })
        // Null user data hides every field and turns the edit action off; any non-null data shows
        // them, each with its value once the user is loaded.
        profileViewModel.userData.observe(this, Observer { userData ->
            updateFieldsVisibility(userData != null)
            userData?.data?.let { user ->
                nameView.setFieldText(user.name)
                furiganaView.setFieldText(user.furiganaName)
                genderView.setFieldText(user.gender)
                birthdayView.setFieldText(user.birthday)
                addressView.setFieldText(user.address)
                phoneNumberView.setFieldText(user.phoneNumber)
            }
        })
        profileViewModel.resultMessage.observe(this, Observer { message ->
            if (message != null) {
                Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
            }
        })

        // A null login state counts as logged out, so the login button and logout text are shown.
        sessionViewModel.loginState.observe(this, Observer<Boolean> { loggedIn ->
            updateLoginButtons(loggedIn != true)
        })

        // if Login button, go to Login Activity
        loginButton.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_my_profile, menu)

        // Assumes the system always passes a menu; a null menu throws here.
        val editItem = menu!!.findItem(R.id.action_edit)
        if (editItem != null) {
            // Visibility follows editEnabled as it is when the menu is built.
            editItem.isVisible = editEnabled
        }

        // A menu item with a custom action view does not reach onOptionsItemSelected on its own,
        // so its clicks are forwarded there.
        editItem.actionView?.setOnClickListener {
            onOptionsItemSelected(editItem)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            R.id.action_edit -> {
                // if Edit is selected, show the dialog warning the user they will be redirected
                // to the member site
                if (confirmDialog == null) {
                    // Built once and reused on later taps; the "Yes" listener opens the member
                    // site in a browser and then dismisses the dialog.
                    confirmDialog = HorizontalTwoButtonDialogFragment.newInstance(
                        R.string.my_profile_edit_dialog_message,
                        R.string.my_profile_yes,
                        R.string.my_profile_no,
                        View.OnClickListener {
                            val baseUrl: String = "https://member.id.example/rms/nid/menufwd"

                            // if user clicks "Yes", open the member site in a browser window
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl))
                            startActivity(intent)

                            confirmDialog?.dismiss()
                        }
                    )
                }
                // The tag identifies this dialog in the fragment manager.
                confirmDialog?.showDialog(supportFragmentManager, "GO_TO_MY_RAKUTEN_DIALOG")
            }
            android.R.id.home -> {
                // The up arrow in the action bar acts like the back button.
                super.onBackPressed()
            }
        }

        // Every item is reported as handled, including ids not matched above.
        return true
    }

    override fun onResume() {
        super.onResume()
        profileViewModel.onResume()
        // Runs on every return to the screen, so loginState can change after coming back from
        // LoginActivity.
        sessionViewModel.refreshUser()

        // Firebase logging
        analytics.firebaseAnalytics.setCurrentScreen(
            this@ProfileActivity,
            "2.1.1_profile_screen", null
        )
    }
}
