package extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

// Helpers of the init-contents banners (InitContentBannerView).

/** A size given in dp, in pixels of this screen. */
fun Context.getBreakpointPixelSize(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/** Loads the image at [url] into this view. */
fun ImageView.loadImageAttribute(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** Opens [uri] in the app that handles it. */
fun openLink(context: Context, uri: Uri) {
    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
