/*
 * Holds one required Int argument for a fragment and rebuilds it from a Bundle. A missing key
 * throws IllegalArgumentException instead of silently becoming 0, which is what getInt would
 * return.
 */
package app.ui.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class BelveTixFragmentArgs(
    val belveTixId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BelveTixFragmentArgs {
            bundle.classLoader = BelveTixFragmentArgs::class.java.classLoader
            return BelveTixFragmentArgs(
                    if (bundle.containsKey("belveTixId")) {
                        bundle.getInt("belveTixId")
                    } else {
                        throw IllegalArgumentException("Required argument \"belveTixId\" is missing and does not have an android:defaultValue") }
            )
        }
    }
}
