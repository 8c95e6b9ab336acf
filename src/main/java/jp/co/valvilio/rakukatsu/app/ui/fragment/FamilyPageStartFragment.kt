/*
 * Shows a family start screen and turns events from its view model into navigation, toasts, a
 * login screen or finishing the activity. The view model is built lazily from the navigation
 * arguments and reloads its data on every resume. Each event stream is observed with
 * viewLifecycleOwner, and the observer gets this fragment. onIndexedValue then branches on the
 * observer class it is given and casts value to the type that destination needs. Pages opened from
 * here replace this screen on the back stack, so pressing back never returns to it.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgsLazy
import fragments.BaseFragment2
import fragments.CodeEventObserver
import fragments.EditEventObserver
import fragments.FamilyPageArgs
import fragments.InviteEventObserver
import fragments.JoinEventObserver
import fragments.LeaveEventObserver
import fragments.MessageEventObserver
import fragments.RemoveEventObserver
import fragments.SaveEventObserver
import fragments.SelectEventObserver
import fragments.SuccessEventObserver
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.fragment_family_page_start.*
import observers.AddEventObserver
import observers.CloseEventObserver
import observers.DeleteEventObserver
import observers.DetailEventObserver
import observers.ErrorEventObserver
import observers.InputEventObserver
import observers.LinkEventObserver
import observers.LoadingEventObserver
import observers.OpenEventObserver
import observers.ProgressEventObserver
import observers.ShareEventObserver
import observers.ToastEventObserver
import observers.UpdateEventObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import viewmodels.FamilyPageLoadAction
import viewmodels.FamilyPageRefreshAction
import viewmodels.FamilyPageViewModel

class FamilyPageStartFragment : BaseFragment2(R.layout.fragment_family_page_start), IndexedValueHandler {

    /**
     * Reading args throws IllegalStateException through error() when the fragment has no
     * arguments, so nothing may touch it before arguments are set.
     */
    private val args by NavArgsLazy(FamilyPageArgs::class) { arguments ?: error("Fragment $this has null arguments") }
    /**
     * Built by Koin on first access with the family id and pageId. Bundle.getLong gives 0 for a
     * missing key, so takeIf turns 0 into null. For example, no "familyId" gives 0L, and null
     * reaches the view model. Missing arguments also give null.
     */
    private val familyViewModel: FamilyPageViewModel by lazy {
        getViewModel<FamilyPageViewModel> {
            parametersOf(
                arguments?.getLong("familyId").takeIf { it != 0L }, args.pageId
            )
        }
    }


    override fun getViewModel() = familyViewModel
    override fun getScreenName() = "5_family_page_start_screen"

    /**
     * Only request code 5 is handled, and it clears isWaitingForResult for every result code,
     * including a cancelled result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = familyViewModel
        if (requestCode == 5) {
            viewModel.isWaitingForResult = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every resume, including a return from another screen. It launches
     * FamilyPageLoadAction as the request block and runs FamilyPageRefreshAction when the request
     * completes.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = familyViewModel
        viewModel.launchRequest(
            true,
            onComplete = FamilyPageRefreshAction(viewModel),
            block = FamilyPageLoadAction(viewModel, null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is hidden when no title was passed. The title text is still set, with null,
        // in that case.
        toolbar.visibility = if (args.title != null) View.VISIBLE else View.GONE
        toolbarTitleView.text = args.title

        // Bind ViewModel
        with(familyViewModel) {
            // Inside with, the bare this that some observers receive is the view model, while
            // this@FamilyPageStartFragment is the fragment.
            toastEvent.observeEvent(viewLifecycleOwner, ToastEventObserver(this@FamilyPageStartFragment, 18))
            detailEvent.observeEvent(viewLifecycleOwner, DetailEventObserver(this@FamilyPageStartFragment, 13))
            errorEvent.observeEvent(viewLifecycleOwner, ErrorEventObserver(this@FamilyPageStartFragment, 15))
            openEvent.observeEvent(viewLifecycleOwner, OpenEventObserver(this@FamilyPageStartFragment, 19))
            closeEvent.observeEvent(viewLifecycleOwner, CloseEventObserver(this@FamilyPageStartFragment, 15))
            successEvent.observeEvent(viewLifecycleOwner, SuccessEventObserver(this@FamilyPageStartFragment, this, 0))
            saveEvent.observeEvent(viewLifecycleOwner, SaveEventObserver(this@FamilyPageStartFragment, this, 0))
            deleteEvent.observeEvent(viewLifecycleOwner, DeleteEventObserver(this@FamilyPageStartFragment, 16))
            inviteEvent.observeEvent(viewLifecycleOwner, InviteEventObserver(this@FamilyPageStartFragment, this, 0))
            inputEvent.observeEvent(viewLifecycleOwner, InputEventObserver(this@FamilyPageStartFragment, 19))
            codeEvent.observeEvent(viewLifecycleOwner, CodeEventObserver(this@FamilyPageStartFragment, this, 0))
            selectEvent.observeEvent(viewLifecycleOwner, SelectEventObserver(this@FamilyPageStartFragment, this, 0))
            addEvent.observeEvent(viewLifecycleOwner, AddEventObserver(this@FamilyPageStartFragment, 19))
            removeEvent.observeEvent(viewLifecycleOwner, RemoveEventObserver(this@FamilyPageStartFragment, this))
            editEvent.observeEvent(viewLifecycleOwner, EditEventObserver(this@FamilyPageStartFragment, this))
            shareEvent.observeEvent(viewLifecycleOwner, ShareEventObserver(this@FamilyPageStartFragment, 16))
            leaveEvent.observeEvent(viewLifecycleOwner, LeaveEventObserver(this@FamilyPageStartFragment, this, 0))
            joinEvent.observeEvent(viewLifecycleOwner, JoinEventObserver(this@FamilyPageStartFragment, this, 0))
            messageEvent.observeEvent(viewLifecycleOwner, MessageEventObserver(this@FamilyPageStartFragment, this, 0))
            loadingEvent.observeEvent(viewLifecycleOwner, LoadingEventObserver(this@FamilyPageStartFragment, 14))
            linkEvent.observeEvent(viewLifecycleOwner, LinkEventObserver(this@FamilyPageStartFragment, 15))
            updateEvent.observeEvent(viewLifecycleOwner, UpdateEventObserver(this@FamilyPageStartFragment, 14))
            progressEvent.observeEvent(viewLifecycleOwner, ProgressEventObserver(this@FamilyPageStartFragment, 11))
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    /** Opens [destination] in place of this start screen. */
    private fun openPage(destination: Int, args: Bundle) {
        // setPopUpTo with inclusive true pops this start fragment before pushing the destination,
        // so the destination takes its place.
        findNavController().navigate(
            destination, args, NavOptions.Builder().setPopUpTo(R.id.familyPageStartFragment, true).build()
        )
    }

    /**
     * Only the source class chooses the branch, and sources not listed here do nothing. A value of
     * the wrong type makes the hard casts throw ClassCastException. The toast branch uses as?
     * instead, so a value that is not a String gives null text.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            // The joined and not-joined pages both receive a FamilyStart, under the keys
            // "familyStart" and "familyMember".
            OpenEventObserver::class.java -> openPage(R.id.familyPageJoinedFragment, bundleOf("familyStart" to value as FamilyStart))
            DetailEventObserver::class.java -> openPage(R.id.familyPageNotJoinedFragment, bundleOf("familyMember" to value as FamilyStart))
            // For the registration page, value must be a Long family id.
            InputEventObserver::class.java -> openPage(R.id.familyPageAccountRegistrationFragment, bundleOf("familyId" to value as Long))
            LinkEventObserver::class.java -> LoginActivity.start(this)
            // When the fragment is no longer attached to an activity, this does nothing.
            CloseEventObserver::class.java -> activity?.finish()
            ErrorEventObserver::class.java ->
                Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
            ToastEventObserver::class.java -> Toast.makeText(requireContext(), value as? String, Toast.LENGTH_SHORT).show()
        }
    }
}
