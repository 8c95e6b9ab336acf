/*
 * Puts one banner into the fragment's slideshow view when the banner resource reports a successful
 * load.
 */
package app.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import app.model.LoadState
import app.model.Resource
import jp.co.valvilio.rakukatsu.app.data.api.response.Banner
import jp.co.valvilio.rakukatsu.app.ui.view.AutoScrollDiaporama
import jp.co.valvilio.senior.app.R

/** Shows the my-page ad banner (image, link); a tap opens the link. */
class MyPageEventObserver(private val fragment: MyPageFragment) : Observer<Resource<Pair<String, String>>> {
    override fun onChanged(resource: Resource<Pair<String, String>>?) {
        // Loading, error or null resources, and a success without data, return early and leave the
        // banner shown before in place.
        val (image, link) = resource?.takeIf { it.loadState == LoadState.SUCCESS }?.data ?: return
        fragment.view?.findViewById<AutoScrollDiaporama>(R.id.adsBanner_area)?.setImages(listOf(Banner(image, link))) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
