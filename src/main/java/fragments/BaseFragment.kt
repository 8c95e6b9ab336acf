package fragments

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.senior.app.R

/**
 * Base of the health detail screens: a loader, snack bars, a confirmation modal, and navigation
 * that ignores a second tap while the screen is already leaving.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open val activeViewModel: ViewModel? = null

    private var loader: Dialog? = null

    /** Shows a modal spinner until [safeDismissCurrentLoader]. */
    fun showLoader() {
        if (loader?.isShowing == true) return
        loader = AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .setCancelable(false)
            .show()
    }

    fun safeDismissCurrentLoader() {
        loader?.takeIf { it.isShowing }?.dismiss()
        loader = null
    }

    /** Navigates only when the current destination still offers the action. */
    fun superNavigate(directions: NavDirections) {
        if (!isAdded) return
        val navController = findNavController()
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    fun safePopBackStack() {
        if (isAdded) findNavController().popBackStack()
    }

    fun showSnackBar(message: String, anchorView: View? = null) {
        val root = view ?: return
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).setAnchorView(anchorView).show()
    }

    /** Runs [onOnline] when connected; offline, says so instead. */
    fun handleOfflineStateForGraph(isConnected: Boolean?, onOnline: () -> Unit) {
        if (isConnected == true) {
            onOnline()
        } else {
            showSnackBar(getString(R.string.no_network_connection_snackbar_title))
        }
    }

    /** Reports a failed request and offers to send it again through [onRetry]. */
    fun handleViewModelNetworkError(error: Any?, onRetry: () -> Unit) {
        safeDismissCurrentLoader()
        val root = view ?: return
        Snackbar.make(root, R.string.no_network_connection_snackbar_title, Snackbar.LENGTH_LONG)
            .setAction(android.R.string.ok) { onRetry() }
            .show()
    }

    fun showModal(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onPositiveClick: () -> Unit,
        isCancelable: Boolean = true
    ) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveClick() }
            .setNegativeButton(negativeButtonText, null)
            .setCancelable(isCancelable)
            .show()
    }

    override fun onDestroyView() {
        safeDismissCurrentLoader()
        super.onDestroyView()
    }
}
