/*
 * Builds one square image per family icon each time setIcons runs, dimming every icon but the
 * selected one, and passes a tapped icon to onSelect. Tapping does not move the highlight itself;
 * setIcons must be called again with the new selection.
 */
package widget

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUserIcon
import util.loadImage

/** A row of the family icons to choose from; [onSelect] gets the icon tapped. */
class IconSelector(context: Context, private val onSelect: (FamilyUserIcon) -> Unit) : LinearLayout(context) {

    fun setIcons(icons: List<FamilyUserIcon>, selected: FamilyUserIcon?) {
        removeAllViews()
        // 64 dp turned into pixels, e.g. 128 px square at a density of 2.0.
        val size = (64 * resources.displayMetrics.density).toInt()
        icons.forEach { icon ->
            addView(ImageView(context).apply {
                layoutParams = LayoutParams(size, size)
                loadImage(icon.iconImageUrl)
                // Equality with selected decides the highlight, so a null selection leaves every
                // icon at half opacity.
                alpha = if (icon == selected) 1f else 0.5f
                setOnClickListener { onSelect(icon) }
            })
        }
    }
}
