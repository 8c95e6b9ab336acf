/*
 * Shows a user icon image clipped to the shape given by CircleOutlineProvider, and loadIcon
 * fetches an image from a URL into it through Glide.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import widget.CircleOutlineProvider

class CircleIconView  constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val userIconImage: ImageView

    init {
        val infService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val rootView = (infService as LayoutInflater).inflate(R.layout.view_family_page_user_icon, this, true)
        // A layout without userIconImage makes the !! throw during construction.
        userIconImage = rootView.findViewById<ImageView>(R.id.userIconImage)!!

        outlineProvider = CircleOutlineProvider()
        // Clipping to the outline set just above is what actually trims the drawn image to that
        // shape.
        clipToOutline = true
    }

    fun loadIcon(iconImageUrl: String) {
        // Glide is bound to the application context from App, not to this view's context.
        Glide.with(App.getContext())
            .load(iconImageUrl)
            .into(userIconImage)
    }
}
