/*
 * Carries the family id, chosen icon id and member id into the icon edit screen as Bundle entries
 * under their own names, and reads them back.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of FamilyPageMemberIconEditFragment, in the generator's form. */
data class FamilyPageMemberIconEditFragmentArgs(val familyId: Long = 0L, val selectedIconId: String? = null, val memberId: Long = 0L) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putLong("familyId", familyId)
        putString("selectedIconId", selectedIconId)
        putLong("memberId", memberId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FamilyPageMemberIconEditFragmentArgs {
            bundle.classLoader = FamilyPageMemberIconEditFragmentArgs::class.java.classLoader
            // A missing familyId or memberId reads as 0 and a missing selectedIconId as null,
            // matching the constructor defaults, so an empty Bundle yields all defaults.
            val familyId = if (bundle.containsKey("familyId")) bundle.getLong("familyId") else 0L
            val selectedIconId = if (bundle.containsKey("selectedIconId")) bundle.getString("selectedIconId") else null
            val memberId = if (bundle.containsKey("memberId")) bundle.getLong("memberId") else 0L
            return FamilyPageMemberIconEditFragmentArgs(familyId, selectedIconId, memberId)
        }
    }
}
