/*
 * Registers a new group from a family name and a user name. On view creation it launches the view
 * model's load task, initializes it with two nulls, observes its streams, and attaches a watcher
 * to each name field and a click listener to the register button, all reporting to this fragment.
 * onIndexedValue sends family-name and user-name edits to their own view model methods and clicks
 * to register. The state value enables the button, and a non-null error shows a toast. On close, a
 * FamilyNameRegistrationActivity host is told through onRegistered; any other host restarts the
 * family page graph. startRegistration forwards its texts to launchActivity with fixed success,
 * error and cancel callbacks.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import base.BaseFragment2
import base.GroupFamilyNameTextWatcher
import base.GroupUserNameTextWatcher
import base.OnCancelCallback
import base.OnErrorCallback
import base.OnSuccessCallback
import click.GpsSettingsClickListener
import extension.setupFilter
import extension.setupPaste
import extension.setupSelection
import handler.FamilyPageAccountRegistrationBinding
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.ui.activity.FamilyNameRegistrationActivity
import jp.co.valvilio.senior.app.R
import listener.DateObserver
import listener.DetailObserver
import listener.ErrorObserver
import listener.FilterSubGenreMessageObserver
import listener.FilterSubGenreSelectObserver
import listener.FriendDetailCloseObserver
import listener.FriendDetailErrorObserver
import listener.FriendDetailObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.launchActivity
import viewmodel.BaseViewModel
import viewmodel.GroupRegistrationLoadAction
import viewmodel.GroupRegistrationViewModel

/**
 * Family Page Group Registration Fragment.
 */
class FamilyPageGroupRegistrationFragment :
    BaseFragment2(R.layout.fragment_family_page_group_registration), IndexedValueHandler {
    lateinit var binding: FamilyPageAccountRegistrationBinding

    /**
     * {@inheritDoc}
     */
    override val title: String
        get() = App.getContext().getString(R.string.family_page_group_registration_title)

    /**
     * {@inheritDoc}
     */
    override val screenName: String
        get() = ANALYTICS_SCREEN_NAME

    /**
     * View model of this screen.
     */
    val viewModel: GroupRegistrationViewModel by viewModel()

    /**
     * {@inheritDoc}
     */
    override val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Base setup runs first. The observers use viewLifecycleOwner, so they are attached again
        // whenever the view is recreated.
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // The load task starts before initialize(null, null) and before any observer is
            // attached.
            launchTask(skeleton = true, action = GroupRegistrationLoadAction(viewModel, null))
            initialize(null, null)
            // In onIndexedValue, this state value enables the register button only when it equals
            // true.
            state.observe(viewLifecycleOwner, DateObserver(this@FamilyPageGroupRegistrationFragment, 12))
            messageEvent.observe(viewLifecycleOwner, FilterSubGenreMessageObserver(this@FamilyPageGroupRegistrationFragment, 11))
            selectEvent.observe(viewLifecycleOwner, FilterSubGenreSelectObserver(this@FamilyPageGroupRegistrationFragment, 14))
            detailEvent.observe(viewLifecycleOwner, DetailObserver(this@FamilyPageGroupRegistrationFragment, 12))
            // In onIndexedValue, only a non-null value from this stream shows the error toast.
            errorEvent.observe(viewLifecycleOwner, FriendDetailErrorObserver(this@FamilyPageGroupRegistrationFragment, 9))
            friendDetailEvent.observe(viewLifecycleOwner, FriendDetailObserver(this@FamilyPageGroupRegistrationFragment, 13))
            closeEvent.observe(viewLifecycleOwner, FriendDetailCloseObserver(this@FamilyPageGroupRegistrationFragment, 16))
            submitEvent.observe(viewLifecycleOwner, ErrorObserver(this@FamilyPageGroupRegistrationFragment, 12))
        }
        with(requireView()) {
            // findViewById with !! throws NullPointerException if the layout lacks the family name
            // field.
            with(findViewById<EditText>(R.id.familyNameInput)!!) {
                tag = 10
                // Family name edits arrive in onIndexedValue under GroupFamilyNameTextWatcher and
                // go to onFamilyNameChanged.
                addTextChangedListener(GroupFamilyNameTextWatcher(this, 10, this@FamilyPageGroupRegistrationFragment))
                setupPaste()
                setupSelection()
                setupFilter()
            }
            with(findViewById<EditText>(R.id.userNameInput)!!) {
                tag = 10
                // User name edits use a separate watcher class, so onIndexedValue can tell them
                // apart from family name edits and route them to onUserNameChanged.
                addTextChangedListener(GroupUserNameTextWatcher(this, 10, this@FamilyPageGroupRegistrationFragment))
                setupPaste()
                setupSelection()
                setupFilter()
            }
            // Clicks arrive in onIndexedValue under GpsSettingsClickListener and call
            // viewModel.register().
            findViewById<Button>(R.id.registerButton)!!.setOnClickListener(GpsSettingsClickListener(this@FamilyPageGroupRegistrationFragment, 7))
        }
    }

    /**
     * Start registration.
     *
     * @param textId text id.
     * @param titleText title.
     * @param message message.
     * @param buttonText button text.
     */
    fun startRegistration(
        textId: Int = 0,
        titleText: String? = null,
        message: String? = null,
        buttonText: String?
    ) {
        // textId defaults to 0 and both texts default to null. buttonText has no default, so
        // callers must pass it by name after the skipped defaults. The same three callback objects
        // are always passed.
        launchActivity(
            textId = textId,
            title = titleText,
            message = message,
            buttonText = buttonText,
            onSuccess = OnSuccessCallback,
            onError = OnErrorCallback,
            onCancel = OnCancelCallback
        )
    }

    /**
     * ANALYTICS_SCREEN_NAME backs the screenName override.
     */
    companion object {
        /**
         * Analytics screen name.
         */
        private const val ANALYTICS_SCREEN_NAME = "5.3_family_page_group_registration_screen"

        /**
         * Default integer.
         */
        const val DEFAULT_INT = 0
    }

    /** Opens the family page's start again, which loads the family anew. */
    private fun restartFamilyPage() {
        // Inclusive popUpTo of the family page graph clears it and every entry above it before the
        // start fragment is pushed. For example, graph, start, registration becomes a new graph
        // and start.
        findNavController().navigate(
            R.id.familyPageStartFragment, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph_family_page, true).build()
        )
    }

    /**
     * requireContext throws IllegalStateException if the fragment is detached when the error
     * arrives.
     */
    private fun showError() = Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()

    /**
     * Matching is by exact class, and a source with no branch is ignored.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            DateObserver::class.java -> view?.findViewById<Button>(R.id.registerButton)?.isEnabled = value == true
            FriendDetailErrorObserver::class.java -> if (value != null) showError()
            // The group was made.
            FriendDetailCloseObserver::class.java ->
                (activity as? FamilyNameRegistrationActivity)?.onRegistered() ?: restartFamilyPage()
            // value as String throws if a watcher ever reports null or a non-String value.
            GroupFamilyNameTextWatcher::class.java -> viewModel.onFamilyNameChanged(value as String)
            GroupUserNameTextWatcher::class.java -> viewModel.onUserNameChanged(value as String)
            GpsSettingsClickListener::class.java -> viewModel.register()
        }
    }
}
