/*
 * Lets the user enter a friend invitation code and send it. The view model's events reach
 * onIndexedValue through observers and are matched by observer class. Depending on the event, the
 * fragment shows or hides a progress HUD, focuses the field, shows a message, changes the field
 * text or navigates. A code passed in the navigation arguments prefills the field, and the send
 * button passes the field's current text to sendCode. load runs last, after every observer is
 * attached. A successful return to this fragment with request code 5 refreshes the login state and
 * loads again.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ug.DatesObserver
import ug.ErrorObserver
import ug.ErrorObserver2
import ug.FilterObserver
import ug.FilterSaveObserver
import ug.FriendCodeInputObserver
import ug.FriendCodeNavigationObserver
import ug.FriendCodeStatusObserver
import ug.FriendCodeSuccessObserver
import wg.BaseFragment
import wg.FriendCodeArgs
import wg.FriendCodeNavigator
import yg.FriendCodeInputViewModel
import app.model.AnalyticsTracker
import enums.FriendCodeResult
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.data.dto.FriendCodeInfo

class FriendCodeInputFragment : BaseFragment(R.layout.fragment_friend_code_input), IndexedValueHandler {

    companion object {
        const val REQUEST_CODE = 0
    }

    val codeInputViewModel: FriendCodeInputViewModel by viewModel()
    private val argsProvider: FriendCodeArgs by navArgs()
    private val analytics: AnalyticsTracker by inject()
    /**
     * Created in onViewCreated. Its listener finishes the host activity on close and opens
     * LoginActivity for login.
     */
    private var navigationHandler: FriendCodeNavigator? = null

    /**
     * One HUD is created on first use and reused. onDestroyView dismisses it and drops it.
     */
    var progressHud: KProgressHUD? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationHandler = FriendCodeNavigator().apply {
            listener = object : FriendCodeNavigator.Listener {
                override fun onClose() {
                    this@FriendCodeInputFragment.activity?.finish()
                }

                override fun onLogin() {
                    LoginActivity.start(this@FriendCodeInputFragment)
                }
            }
        }

        // All registrations use viewLifecycleOwner, so they stop when the view is destroyed. The
        // first five use observe and the last four use observeEvent.
        codeInputViewModel.run {
            resultEvent.observe(viewLifecycleOwner, ErrorObserver(this@FriendCodeInputFragment, 16))
            statusEvent.observe(viewLifecycleOwner, FriendCodeStatusObserver(this@FriendCodeInputFragment, 17))
            saveEvent.observe(viewLifecycleOwner, FilterSaveObserver(this@FriendCodeInputFragment, 17))
            successEvent.observe(viewLifecycleOwner, FriendCodeSuccessObserver(this@FriendCodeInputFragment, 17))
            navigationEvent.observe(viewLifecycleOwner, FriendCodeNavigationObserver(this@FriendCodeInputFragment, 19))
            filterData.observeEvent(viewLifecycleOwner, FilterObserver(this@FriendCodeInputFragment, 20))
            datesData.observeEvent(viewLifecycleOwner, DatesObserver(this@FriendCodeInputFragment, 20))
            friendCodeData.observeEvent(viewLifecycleOwner, FriendCodeInputObserver(this@FriendCodeInputFragment, 21))
            secondaryErrorData.observeEvent(viewLifecycleOwner, ErrorObserver2(this@FriendCodeInputFragment, 20))
        }

        // Without a code argument the field is left as the layout defines it.
        argsProvider.code?.let { code ->
            view.findViewById<EditText>(R.id.input_code)!!.setText(code)
        }

        view.findViewById<Button>(R.id.btn_send_friend_code)!!.setOnClickListener {
            // The text is read when the button is clicked, not when the listener is set, so it
            // reflects whatever the user typed.
            codeInputViewModel.sendCode(view.findViewById<EditText>(R.id.input_code)!!.text.toString())
        }

        // Called after the observers are registered so that the first events from loading are not
        // missed.
        codeInputViewModel.load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code and any cancelled result are ignored. Setting resultEvent to the
        // current login state sends it through the ErrorObserver branch, where a false value leads
        // to navigateToLogin(true).
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            codeInputViewModel.resultEvent.value = codeInputViewModel.sessionData.isLoggedIn()
            codeInputViewModel.load()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.track(this, "2.7.3_friend_invitation_code_input_screen")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the reference is dropped so the HUD window does not outlive the view.
        progressHud?.dismiss()
        progressHud = null
    }

    /**
     * Shows a one-button alert with an empty title on the parent fragment manager, with no tag.
     */
    private fun showMessage(message: String?) =
        AlertDialogFragment.create(message = message, title = "", hasCancel = false).show(parentFragmentManager, null)

    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            // Logged in or not.
            ErrorObserver::class.java -> navigationHandler?.navigateToLogin(value == false)
            // Sending.
            FriendCodeStatusObserver::class.java -> if (value == true) {
                // Reusing an existing HUD keeps repeated true values from stacking new HUD
                // windows.
                progressHud = progressHud ?: KProgressHUD.create(requireContext())
                progressHud?.show()
            } else {
                progressHud?.dismiss()
            }
            // An empty code.
            FilterSaveObserver::class.java -> if (value == true) view?.findViewById<EditText>(R.id.input_code)?.requestFocus()
            // The friend added: their name is shown and the list opens again.
            FriendCodeSuccessObserver::class.java -> (value as? FriendCodeInfo)?.let { info ->
                showMessage(info.friendName)
                // The field is cleared first. The pop then returns to friendListFragment, which
                // stays on the stack because inclusive is false.
                view?.findViewById<EditText>(R.id.input_code)?.setText("")
                findNavController().popBackStack(R.id.friendListFragment, false)
            }
            FriendCodeNavigationObserver::class.java -> navigationHandler?.close()
            // The code was not accepted.
            FilterObserver::class.java -> if (value is FriendCodeResult) showMessage(getString(R.string.semi_common_error_message_title))
            // A value that is not a String gives null, which an EditText shows as empty text.
            FriendCodeInputObserver::class.java -> view?.findViewById<EditText>(R.id.input_code)?.setText(value as? String)
            // This error stream shows the same generic error message as a rejected code.
            ErrorObserver2::class.java -> showMessage(getString(R.string.semi_common_error_message_title))
        }
    }
}
