/*
 * Carries the one required stamp rally id between navigation destinations: toBundle writes it
 * under "belveTixId", and fromBundle reads it back from the same key.
 */
package app.ui.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the stamp rally detail destination. */
data class BelveTixArgs(
    val belveTixId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("belveTixId", this.belveTixId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BelveTixArgs {
            bundle.classLoader = BelveTixArgs::class.java.classLoader
            return BelveTixArgs(
                if (bundle.containsKey("belveTixId")) {
                    bundle.getInt("belveTixId")
                } else {
                    throw IllegalArgumentException("Required argument \"belveTixId\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
