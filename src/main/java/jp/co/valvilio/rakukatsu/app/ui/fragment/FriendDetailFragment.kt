/*
 * Shows one friend's details and lets the user remove them after a confirmation dialog. Loading
 * starts in the view model's scope with the friend user id from the navigation arguments. Results
 * come back through observers into onIndexedValue, matched by observer class. The delete button
 * asks the view model to confirm, the friend detail event opens the dialog whose OK calls
 * deleteFriend, and the close event pops the screen. The dialog and HUD are kept as fields so
 * onDestroyView can dismiss them.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ug.DetailObserver
import ug.FilterSubGenreSelectObserver
import ug.FriendDetailCloseObserver
import ug.FriendDetailDeleteClickListener
import ug.FriendDetailErrorObserver
import ug.FriendDetailObserver
import wg.BaseFragment
import wg.FriendDetailArgs
import yg.FriendDetailViewModel
import yg.LoadFriendDetailAction
import app.model.AnalyticsTracker
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.data.dto.FriendDetail

class FriendDetailFragment : BaseFragment(R.layout.fragment_friend_detail), IndexedValueHandler {

    companion object {
        const val REQUEST_CODE = 0
    }

    val detailViewModel: FriendDetailViewModel by viewModel()
    private val argsProvider: FriendDetailArgs by navArgs()
    private val analytics: AnalyticsTracker by inject()

    var detailDialog: AlertDialog? = null
    var progressHud: KProgressHUD? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        detailViewModel.run {
            selectEvent.observe(viewLifecycleOwner, FilterSubGenreSelectObserver(this@FriendDetailFragment, 17))
            detailEvent.observe(viewLifecycleOwner, DetailObserver(this@FriendDetailFragment, 16))
            errorEvent.observe(viewLifecycleOwner, FriendDetailErrorObserver(this@FriendDetailFragment, 13))
            friendDetailData.observeEvent(viewLifecycleOwner, FriendDetailObserver(this@FriendDetailFragment, 17))
            closeData.observeEvent(viewLifecycleOwner, FriendDetailCloseObserver(this@FriendDetailFragment, 20))
        }

        // Launched in viewModelScope, so the load keeps running across view recreation and is
        // cancelled only when the view model is cleared. Each onViewCreated starts another load.
        detailViewModel.viewModelScope.launch(
            block = LoadFriendDetailAction(detailViewModel, argsProvider.friendUserId)
        )

        // The click is reported through onIndexedValue, where it becomes confirmDelete.
        view.findViewById<Button>(R.id.btn_delete)!!.setOnClickListener(FriendDetailDeleteClickListener(this, 7))
    }

    override fun onResume() {
        super.onResume()
        analytics.track(this, "2.7.4_friend_detail_screen")
    }

    override fun onDestroyView() {
        // The dialog and HUD are dismissed before super so their windows do not outlive the view.
        detailDialog?.dismiss()
        detailDialog = null
        progressHud?.dismiss()
        progressHud = null
        super.onDestroyView()
    }

    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            // Loading.
            FilterSubGenreSelectObserver::class.java -> if (value == true) {
                // Reuses an existing HUD so repeated loading signals do not open more than one.
                progressHud = progressHud ?: KProgressHUD.create(requireContext())
                progressHud?.show()
            } else {
                progressHud?.dismiss()
            }
            // A value that is not a FriendDetail clears the title.
            DetailObserver::class.java -> view?.findViewById<TextView>(R.id.title)?.text = (value as? FriendDetail)?.friendName
            // A null error is ignored. Any other error shows the generic error dialog.
            FriendDetailErrorObserver::class.java -> if (value != null) {
                AlertDialogFragment.create(getString(R.string.semi_common_error_message_title), "", false)
                    .show(parentFragmentManager, null)
            }
            // Removing the friend is confirmed first.
            FriendDetailObserver::class.java -> {
                // A new dialog is built on every event and replaces the stored reference. OK
                // deletes the friend, and Cancel has no listener, so it only closes the dialog.
                detailDialog = AlertDialog.Builder(requireContext())
                    .setTitle((value as? FriendDetail)?.friendName)
                    .setPositiveButton(R.string.delete_confirmation_dialog_ok_button) { _, _ -> detailViewModel.deleteFriend() }
                    .setNegativeButton(R.string.delete_confirmation_dialog_cancel_button, null)
                    .show()
            }
            FriendDetailCloseObserver::class.java -> findNavController().popBackStack()
            FriendDetailDeleteClickListener::class.java -> detailViewModel.confirmDelete()
        }
    }
}
