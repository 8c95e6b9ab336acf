/*
 * Carries the campaign detail screen's two optional strings in a navigation Bundle. toBundle
 * writes both keys even when they are null. fromBundle reads each key only if it is present and
 * falls back to null otherwise.
 */
package wg

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of CampaignDetailFragment, in the generator's form. */
data class CampaignDetailArgs(val campaignId: String? = null, val invitationCode: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("campaignId", campaignId)
        putString("invitationCode", invitationCode)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignDetailArgs {
            bundle.classLoader = CampaignDetailArgs::class.java.classLoader
            // A key that was stored with a null value also reads back as null.
            val campaignId = if (bundle.containsKey("campaignId")) bundle.getString("campaignId") else null
            val invitationCode = if (bundle.containsKey("invitationCode")) bundle.getString("invitationCode") else null
            return CampaignDetailArgs(campaignId, invitationCode)
        }
    }
}
