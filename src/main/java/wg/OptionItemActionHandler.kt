package wg

import android.net.Uri
import i.UiHelper
import jp.co.valvilio.rakukatsu.app.ui.fragment.CampaignDetailFragment

/** Opens the links of a campaign's option items. */
class OptionItemActionHandler(private val fragment: CampaignDetailFragment) {
    fun onLinkClick(url: String) {
        val context = fragment.context ?: return
        UiHelper.openUri(context, Uri.parse(url))
    }
}
