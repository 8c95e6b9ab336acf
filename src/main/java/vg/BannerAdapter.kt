package vg

import android.content.Intent
import android.net.Uri
import jp.co.valvilio.rakukatsu.app.data.api.response.Banner

/**
 * Banners below a list: one row per banner with a link, opened in the browser when tapped.
 */
class BannerAdapter : HealthRecordRowAdapter<Banner>({}) {

    override fun rowText(item: Banner): String = item.link ?: ""

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val link = getItem(position).link ?: return
        holder.textView.setOnClickListener {
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
