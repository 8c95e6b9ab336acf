/*
 * Reacts to the login state the detail's stamp button produces. True navigates to the stamp sheet
 * with the rally id from the view model; anything else, null included, starts the login screen for
 * a result.
 */
package app.ui.screens

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixDetailFragment
import jp.co.valvilio.senior.app.R

/** Opens the rally's stamp sheet for a logged-in user, the login screen otherwise. */
class BelveTixCountObserver(private val fragment: BelveTixDetailFragment) : Observer<Boolean> {
    override fun onChanged(isLoggedIn: Boolean?) {
        if (isLoggedIn == true) {
            fragment.findNavController().navigate(
                R.id.action_belveTixDetailFragment_to_belveTixFragment,
                bundleOf("belveTixId" to fragment.mainViewModel.belveTixId)
            )
        } else {
            val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
            intent.putExtra("URL", "https://login.example/rms/nid/login?service_id=YOUR_SERVICE_ID")
            // The login result comes back to this fragment under request code 5.
            fragment.startActivityForResult(intent, 5)
        }
    }
}
