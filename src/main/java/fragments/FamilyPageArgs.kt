/*
 * Carries the family page's optional title and page id through a Bundle. toBundle and fromBundle
 * use the same keys, title and pageId, so a bundle round-trips unchanged.
 */
package fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of FamilyPageStartFragment, in the generator's form. */
data class FamilyPageArgs(val title: String? = null, val pageId: Int = 0) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putInt("pageId", pageId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FamilyPageArgs {
            bundle.classLoader = FamilyPageArgs::class.java.classLoader
            // A missing key falls back to the constructor's defaults, a null title and page id 0.
            val title = if (bundle.containsKey("title")) bundle.getString("title") else null
            val pageId = if (bundle.containsKey("pageId")) bundle.getInt("pageId") else 0
            return FamilyPageArgs(title, pageId)
        }
    }
}
