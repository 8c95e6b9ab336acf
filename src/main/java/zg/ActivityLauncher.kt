package zg

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * Static helpers of the screens for starting other activities and showing the common dialog.
 */
object ActivityLauncher {

    /** Request code of the activities a screen starts for a result (login and deep links). */
    const val REQUEST_CODE = 5

    /**
     * Starts [intent] for a result under [REQUEST_CODE]; an intent nothing handles is logged and
     * ignored.
     */
    fun launchForResult(fragment: Fragment, intent: Intent) {
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    /** Starts [intent]; an intent nothing handles is logged and ignored. */
    fun startActivitySafely(fragment: Fragment, intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    /**
     * Hands the result that a screen opened from [fragment] sets under [key] to [listener], while
     * [owner] is at least started.
     */
    fun observeResult(fragment: Fragment, owner: LifecycleOwner, key: String, listener: (Bundle) -> Unit) {
        fragment.parentFragmentManager.setFragmentResultListener(key, owner) { _, result -> listener(result) }
    }

    /**
     * The app's common dialog: an icon, a title, a message and one button. [onPositiveClick] runs
     * on the button, [onDismiss] whenever the dialog closes.
     */
    fun showCommonDialog(
        fragment: Fragment,
        @DrawableRes iconRes: Int = 0,
        @StringRes messageRes: Int,
        title: String? = null,
        tag: String? = null,
        @StringRes positiveButtonRes: Int,
        onPositiveClick: () -> Unit = {},
        onDismiss: () -> Unit = {},
        cancelable: Boolean = true
    ): AlertDialog? {
        val context = fragment.context ?: return null
        return AlertDialog.Builder(context)
            .apply { if (iconRes != 0) setIcon(iconRes) }
            .setTitle(title)
            .setMessage(messageRes)
            .setPositiveButton(positiveButtonRes) { _, _ -> onPositiveClick() }
            .setOnDismissListener { onDismiss() }
            .setCancelable(cancelable)
            .show()
    }
}
