/*
 * Shows a non-cancelable dialog with a single button. The button clears cookies, opens the login
 * page in the web view screen and then dismisses the dialog.
 */
package app.ui.screens

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.widget.Button
import androidx.appcompat.app.AppCompatDialogFragment
import jp.co.valvilio.rakukatsu.app.ui.activity.WebViewActivity
import jp.co.valvilio.senior.app.R

class UserUpdateDialog : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Back presses and outside touches are ignored, so the button is the only way to close the
        // dialog.
        isCancelable = false

        val layout =
            activity!!.layoutInflater.inflate(R.layout.dialog_user_update, null)

        layout.findViewById<Button>(R.id.bt_user_update_button)!!.setOnClickListener {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("URL", "https://id.example/rms/nid/login?service_id=YOUR_SERVICE_ID")
            // removeAllCookies runs asynchronously and reports through the callback, so the web
            // view screen may start before clearing finishes.
            CookieManager.getInstance().removeAllCookies(CookieDomains.callback)
            startActivity(intent)
            dismiss()
        }

        return AlertDialog.Builder(activity!!).setView(layout).create()
    }
}
