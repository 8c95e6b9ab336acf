package util

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Shows a one-button dialog of [title] and [message] (or the text [textId]); the button runs
 * [onSuccess], cancelling runs [onCancel].
 */
fun Fragment.launchActivity(
    textId: Int = 0,
    title: String? = null,
    message: String? = null,
    buttonText: String?,
    onSuccess: () -> Unit,
    onError: () -> Unit,
    onCancel: () -> Unit
) {
    val context = context ?: return onError()
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message ?: if (textId != 0) getString(textId) else null)
        .setPositiveButton(buttonText ?: getString(android.R.string.ok)) { _, _ -> onSuccess() }
        .setOnCancelListener { onCancel() }
        .show()
}
