/*
 * Opens the tapped notice in an alert dialog, taking the Notice from the adapter at the tapped
 * position.
 */
package app.switchmap.loadstate

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.rakukatsu.app.data.dto.Notice
import jp.co.valvilio.rakukatsu.app.ui.activity.NoticeActivity
import jp.co.valvilio.senior.app.R

/** A tapped notice opens in full: its title, provider, time and text. */
class NoticeItemClickListener(private val activity: NoticeActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The adapter must hold Notice items, or this cast throws.
        val notice = parent.getItemAtPosition(position) as Notice
        // The provider and the time share the first line with two spaces between them. The
        // description comes after a blank line, and the close button only dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle(notice.title)
            .setMessage("${notice.provider}  ${notice.noticeTime}\n\n${notice.description}")
            .setPositiveButton(R.string.close, null)
            .show()
    }
}
