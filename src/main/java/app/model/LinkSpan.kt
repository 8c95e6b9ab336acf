package app.model

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in the payment rules: "privacy" opens the privacy policy, "available" the page of the
 * events payment is available for.
 */
class LinkSpan(private val type: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = when (type) {
            "privacy" -> PRIVACY_URL
            else -> AVAILABLE_URL
        }
        widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        const val PRIVACY_URL = "https://senior.portal.example/privacy/"
        const val AVAILABLE_URL = "https://senior.portal.example/payment/available/"
    }
}
