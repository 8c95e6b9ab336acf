/*
 * Carries the family and the tab to open into FamilyPageJoinedFragment. It packs both into a
 * Bundle under fixed keys and reads them back, and either one may be absent.
 */
package screens

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart

/** Safe Args arguments of FamilyPageJoinedFragment, in the generator's form. */
data class FamilyPageJoinedArgs(val familyStart: FamilyStart? = null, val initialView: FamilyPageTab? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("familyStart", familyStart)
        putSerializable("initialView", initialView)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FamilyPageJoinedArgs {
            // Set before reading so the Parcelable and Serializable values are rebuilt with the
            // app's classes.
            bundle.classLoader = FamilyPageJoinedArgs::class.java.classLoader
            // An absent key gives null, the same as the constructor default.
            val familyStart = if (bundle.containsKey("familyStart")) bundle.getParcelable<FamilyStart>("familyStart") else null
            val initialView = if (bundle.containsKey("initialView")) bundle.getSerializable("initialView") as FamilyPageTab? else null
            return FamilyPageJoinedArgs(familyStart, initialView)
        }
    }
}
