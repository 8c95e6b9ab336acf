package app.switchmap.loadstate

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity

/**
 * Opens the page a deep link resolved to: the custom-scheme uri is sent to this app's activity
 * that declares it.
 */
class MainFragmentObserver(private val activity: MainActivity) : Observer<Uri?> {
    override fun onChanged(uri: Uri?) {
        if (uri == null) return
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(activity.packageName)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
