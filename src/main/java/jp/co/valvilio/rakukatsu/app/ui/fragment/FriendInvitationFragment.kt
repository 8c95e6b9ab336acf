/*
 * Shows the user's invitation code and passes taps on two send buttons to the view model.
 * Observers on e, f and g are bound to the view lifecycle before the code load is launched. After
 * that, a value posted to g goes into the invitation_code field, each e value opens an untitled
 * alert dialog, and each intent from f is started as an activity.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import yg.FriendInvitationViewModel
import yg.loadInvitationCode
import wg.BaseFragment
import app.model.AnalyticsTracker

class FriendInvitationFragment :
    BaseFragment(R.layout.fragment_friend_invitation) {

    private val analytics by inject<AnalyticsTracker>()
    private val viewModel: FriendInvitationViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another screen view.
        analytics.trackScreen(this, "2.7.2_friend_invitation_screen")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.e.observe(viewLifecycleOwner) { message ->
            AlertDialogFragment.create(
                message = message,
                title = "",
                hasCancel = false
            ).show(parentFragmentManager, null)
        }

        viewModel.f.observe(viewLifecycleOwner) { intent ->
            startActivity(intent)
        }

        // The field is looked up again for each value rather than kept in a field, so it always
        // targets the current view.
        viewModel.g.observe(viewLifecycleOwner) { code ->
            requireView().findViewById<EditText>(R.id.invitation_code)!!
                .setText(code)
        }

        viewModel.viewModelScope.launch {
            viewModel.loadInvitationCode()
        }

        view.findViewById<LinearLayout>(R.id.send_line)!!
            .setOnClickListener {
                viewModel.onClickLine()
            }

        view.findViewById<LinearLayout>(R.id.send_mail)!!
            .setOnClickListener {
                viewModel.onClickMail()
            }
    }
}
