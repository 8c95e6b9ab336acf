/*
 * Shell activity configured through BaseActivity's nav host, layout and empty header hooks; launch
 * opens it with the campaign chosen by a URI in the intent data.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import base.BaseActivity
import jp.co.valvilio.senior.app.R

class CampaignActivity : BaseActivity() {

    override fun navHostId(): Int = R.id.nav_host_fragment

    override fun layoutId(): Int = R.layout.activity_campaign

    override fun headerTitle(): String = ""

    companion object {
        @JvmStatic
        fun launch(
            activity: FragmentActivity,
            campaignId: String
        ) {
            val intent = Intent(activity, CampaignActivity::class.java).apply {
                // The id is spliced into the query unchanged, so campaignId 12 yields
                // ...campaign_detail?campaignId=12.
                data = Uri.parse("senior://app.example/campaign_detail?campaignId=$campaignId")
            }
            activity.startActivity(intent)
        }
    }
}
