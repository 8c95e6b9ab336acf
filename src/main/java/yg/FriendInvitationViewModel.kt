package yg

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.InvitationMessageTemplateResponse
import jp.co.valvilio.senior.app.R

/**
 * The user's invitation code, and the invitation sent by LINE or mail with the message template
 * the API gives (the code goes in the place of "{code}").
 */
class FriendInvitationViewModel(internal val seniorApi: SeniorApi) : BaseViewModel() {

    /** A failed request's message. */
    val e = SingleLiveEvent<String>()
    /** The intent that sends the invitation. */
    val f = SingleLiveEvent<Intent>()
    /** The invitation code. */
    val g = MutableLiveData<String>()

    internal var template: InvitationMessageTemplateResponse? = null

    internal fun fail() {
        e.value = App.getContext().getString(R.string.semi_common_error_message_title)
    }

    /** Sends the invitation through LINE (its share page; LINE itself is an outside app). */
    fun onClickLine() {
        val body = message { it.line.body } ?: return
        f.value = Intent(Intent.ACTION_VIEW, Uri.parse("https://line.me/R/msg/text/?" + Uri.encode(body)))
    }

    fun onClickMail() {
        val template = template ?: return fail()
        val body = message { it.mail.body } ?: return
        f.value = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_SUBJECT, template.mail.subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
    }

    private fun message(text: (InvitationMessageTemplateResponse) -> String): String? {
        val template = template
        val code = g.value
        if (template == null || code == null) {
            fail()
            return null
        }
        return text(template).replace("{code}", code)
    }
}

/** Loads the user's invitation code and the invitation message template. */
suspend fun FriendInvitationViewModel.loadInvitationCode() {
    try {
        g.value = seniorApi.fetchInvitationCode().await().invitation_code
        template = seniorApi.fetchInvitationMessageTemplate().await()
    } catch (ex: Exception) {
        fail()
    }
}
