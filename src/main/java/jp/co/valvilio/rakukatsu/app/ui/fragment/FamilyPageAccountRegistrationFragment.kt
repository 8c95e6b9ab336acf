/*
 * Runs the family page screen where a user name is typed and registered. On view creation it
 * starts the view model's load task, initializes it, observes its event streams and attaches a
 * text watcher to the name field and a click listener to the register button, each handed this
 * fragment. Those helpers report back through onIndexedValue, which branches on the reporting
 * class. Name edits go to onUserNameChanged and clicks go to register. The state value enables the
 * button, a non-null error shows a toast, and the close observer restarts the family page
 * navigation graph.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.navArgs
import base.AccountRegistrationArgs
import base.AccountRegistrationTextWatcher
import base.BaseFragment2
import extension.setupFilter
import extension.setupPaste
import extension.setupSelection
import handler.FamilyPageAccountRegistrationBinding
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import listener.EditClickListener
import listener.ErrorObserver
import listener.FilterSaveObserver
import listener.FriendCodeNavigationObserver
import listener.FriendCodeStatusObserver
import listener.FriendCodeSuccessObserver
import listener.FriendDetailCloseObserver
import listener.FriendDetailObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.AccountRegistrationLoadAction
import viewmodel.AccountRegistrationViewModel
import viewmodel.BaseViewModel

/**
 * Family Page Account Registration Fragment.
 */
class FamilyPageAccountRegistrationFragment :
    BaseFragment2(R.layout.fragment_family_page_account_registration), IndexedValueHandler {
    lateinit var binding: FamilyPageAccountRegistrationBinding

    /**
     * Navigation arguments.
     */
    private val navArgs by navArgs<AccountRegistrationArgs>()

    /**
     * {@inheritDoc}
     */
    override val title: String
        get() = App.getContext().getString(R.string.family_page_account_registration_title)

    /**
     * {@inheritDoc}
     */
    override val screenName: String
        get() = ANALYTICS_SCREEN_NAME

    /**
     * View model of this screen.
     */
    val viewModel: AccountRegistrationViewModel by viewModel()

    /**
     * {@inheritDoc}
     */
    override val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Base setup runs first. Every observer below is bound to viewLifecycleOwner, so it stops
        // when the view is destroyed and is registered again each time the view is recreated.
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // The load task is launched before initialize(null) and before any observer is
            // attached. It receives this same view model and a null second argument.
            launchTask(skeleton = true, action = AccountRegistrationLoadAction(viewModel, null))
            initialize(null)
            // In onIndexedValue, this state value enables the register button only when it equals
            // true, so null or any other value disables it.
            state.observe(viewLifecycleOwner, FriendDetailObserver(this@FamilyPageAccountRegistrationFragment, 12))
            closeEvent.observe(viewLifecycleOwner, FriendDetailCloseObserver(this@FamilyPageAccountRegistrationFragment, 15))
            // Only a non-null value from this observer reaches showError, so setting the error
            // back to null shows nothing.
            errorEvent.observe(viewLifecycleOwner, ErrorObserver(this@FamilyPageAccountRegistrationFragment, 11))
            statusEvent.observe(viewLifecycleOwner, FriendCodeStatusObserver(this@FamilyPageAccountRegistrationFragment, 14))
            saveEvent.observe(viewLifecycleOwner, FilterSaveObserver(this@FamilyPageAccountRegistrationFragment, 15))
            successEvent.observe(viewLifecycleOwner, FriendCodeSuccessObserver(this@FamilyPageAccountRegistrationFragment, 14))
            navigationEvent.observe(viewLifecycleOwner, FriendCodeNavigationObserver(this@FamilyPageAccountRegistrationFragment, 15))
        }
        // findViewById with !! throws NullPointerException if the inflated layout has no view with
        // that id.
        with(requireView()) {
            with(findViewById<EditText>(R.id.userNameInput)!!) {
                tag = 10
                // Each text change reaches onIndexedValue, which casts the value with as String
                // before passing it to onUserNameChanged, so a null or non-String value would
                // throw.
                addTextChangedListener(AccountRegistrationTextWatcher(this, 10, this@FamilyPageAccountRegistrationFragment))
                setupPaste()
                setupSelection()
                setupFilter()
            }
            // Clicks arrive in onIndexedValue under EditClickListener and call
            // viewModel.register().
            findViewById<Button>(R.id.registerButton)!!.setOnClickListener(EditClickListener(this@FamilyPageAccountRegistrationFragment, 3))
        }
    }

    /**
     * ANALYTICS_SCREEN_NAME backs the screenName override.
     */
    companion object {
        /**
         * Analytics screen name.
         */
        private const val ANALYTICS_SCREEN_NAME = "5.7_family_page_account_registration_screen"

        /**
         * Default integer.
         */
        const val DEFAULT_INT = 0
    }

    /** Opens the family page's start again, which loads the family anew. */
    private fun restartFamilyPage() {
        // popUpTo the family page graph with inclusive true removes the graph entry and everything
        // above it before the start fragment is pushed. For example, a stack of graph, start,
        // registration becomes a new graph and start, so Back does not return to this screen.
        findNavController().navigate(
            R.id.familyPageStartFragment, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph_family_page, true).build()
        )
    }

    /**
     * requireContext throws IllegalStateException if the fragment is no longer attached when an
     * error arrives.
     */
    private fun showError() = Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()

    /**
     * Sources are matched by exact class. A class with no branch here falls through the when and
     * is ignored.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            // view is null once the view is destroyed, and the safe calls then skip the
            // assignment.
            FriendDetailObserver::class.java -> view?.findViewById<Button>(R.id.registerButton)?.isEnabled = value == true
            FriendDetailCloseObserver::class.java -> restartFamilyPage()
            ErrorObserver::class.java -> if (value != null) showError()
            AccountRegistrationTextWatcher::class.java -> viewModel.onUserNameChanged(value as String)
            EditClickListener::class.java -> viewModel.register()
        }
    }
}
