/*
 * Passes the FamilyStart of the not-joined family screen as one Parcelable Bundle entry and reads
 * it back; unlike the other arguments, this one has no default.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart

/** Safe Args arguments of FamilyPageNotJoinedFragment, in the generator's form. */
data class FamilyPageNotJoinedFragmentArgs(val familyMember: FamilyStart) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("familyMember", familyMember) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FamilyPageNotJoinedFragmentArgs {
            // The class loader is set so the Parcelable can be rebuilt with the app's classes; a
            // missing or null entry throws IllegalArgumentException rather than yielding an
            // argument object.
            bundle.classLoader = FamilyPageNotJoinedFragmentArgs::class.java.classLoader
            val familyMember = bundle.getParcelable<FamilyStart>("familyMember")
                ?: throw IllegalArgumentException("Argument \"familyMember\" is marked as non-null but was passed a null value.")
            return FamilyPageNotJoinedFragmentArgs(familyMember)
        }
    }
}
