/*
 * Carries the family, the member being edited and the whole member list into
 * FamilyPageMemberEditFragment. It round-trips them through a Bundle under fixed keys.
 */
package screens

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUsers

/** Safe Args arguments of FamilyPageMemberEditFragment, in the generator's form. */
data class FamilyPageMemberEditArgs(val familyStart: FamilyStart? = null, val memberId: Long = 0L, val familyUsers: FamilyUsers? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("familyStart", familyStart)
        // Written even when it is 0L, so every Bundle built here holds the key.
        putLong("memberId", memberId)
        putParcelable("familyUsers", familyUsers)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FamilyPageMemberEditArgs {
            // Set before reading so the Parcelable values unpack with the app's class loader.
            bundle.classLoader = FamilyPageMemberEditArgs::class.java.classLoader
            val familyStart = if (bundle.containsKey("familyStart")) bundle.getParcelable<FamilyStart>("familyStart") else null
            // A missing key falls back to 0L, the constructor default, so a Bundle from another
            // source still gives a full args object.
            val memberId = if (bundle.containsKey("memberId")) bundle.getLong("memberId") else 0L
            val familyUsers = if (bundle.containsKey("familyUsers")) bundle.getParcelable<FamilyUsers>("familyUsers") else null
            return FamilyPageMemberEditArgs(familyStart, memberId, familyUsers)
        }
    }
}
