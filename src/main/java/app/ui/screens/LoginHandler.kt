package app.ui.screens

import androidx.fragment.app.FragmentManager
import jp.co.valvilio.rakukatsu.app.ui.fragment.ConfirmDialog

/**
 * Login gate of the coupon screens: asks a signed-out user to log in and hands the answer to
 * [listener].
 */
class LoginHandler {

    interface Listener {
        fun onLogin()

        fun onCancel()
    }

    var listener: Listener? = null

    private var dialog: ConfirmDialog? = null

    fun showConfirmDialog(manager: FragmentManager, tag: String) {
        val confirmDialog = dialog ?: ConfirmDialog().apply {
            setListener(object : ConfirmDialog.Listener {
                override fun onDismiss() {
                    listener?.onCancel()
                }

                override fun onConfirm() {
                    listener?.onLogin()
                }
            })
        }
        dialog = confirmDialog
        confirmDialog.show(manager, tag, false)
    }
}
