package app.model

import android.app.AlertDialog
import android.content.Context

/** The dialog shown when the member skips the location consent: it can be given later here. */
object DialogFactory {
    fun create(context: Context): AlertDialog = AlertDialog.Builder(context)
        .setMessage("位置情報の利用は、あとからこの設定画面でいつでも変更できます。")
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
