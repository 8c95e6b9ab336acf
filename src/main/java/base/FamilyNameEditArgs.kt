/*
 * Carries a family id to the family name edit destination as a single Long in a Bundle under
 * familyId.
 */
package base

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of FamilyPageFamilyNameEditFragment, in the generator's form. */
data class FamilyNameEditArgs(val familyId: Long = 0L) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        // Uses the same key that fromBundle reads, so a toBundle result round-trips.
        putLong("familyId", familyId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FamilyNameEditArgs {
            bundle.classLoader = FamilyNameEditArgs::class.java.classLoader
            // With no familyId entry the id falls back to 0, which is also the constructor
            // default.
            val familyId = if (bundle.containsKey("familyId")) bundle.getLong("familyId") else 0L
            return FamilyNameEditArgs(familyId)
        }
    }
}
