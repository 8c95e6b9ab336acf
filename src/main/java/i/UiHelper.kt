package i

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import timber.log.Timber

/** Static view helpers of the screens. */
object UiHelper {

    /** Shows [drawable] in [imageView] and starts it when it animates. */
    @JvmStatic
    fun setAnimatedImage(imageView: ImageView, drawable: Drawable) {
        imageView.setImageDrawable(drawable)
        (drawable as? Animatable)?.start()
    }

    /** Opens [uri] in the app that handles it (a browser for a web page). */
    @JvmStatic
    fun openUrl(context: Context, uri: Uri) = openUri(context, uri)

    @JvmStatic
    fun openUri(context: Context, uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
