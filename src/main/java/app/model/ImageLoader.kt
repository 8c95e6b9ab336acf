package app.model

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads pictures into image views through Glide, from a URL or from the app's drawables.
 */
object ImageLoader {

    fun load(imageView: ImageView, imageUrl: String?) {
        Glide.with(imageView).load(imageUrl).into(imageView)
    }

    fun loadImage(imageView: ImageView, imageUrl: String?) = load(imageView, imageUrl)

    fun loadImage(imageView: ImageView, @DrawableRes resId: Int) {
        Glide.with(imageView).load(resId).into(imageView)
    }
}
