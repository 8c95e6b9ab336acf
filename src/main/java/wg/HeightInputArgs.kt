package wg

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args arguments of HealthBaseDataHeightInputFragment, in the generator's form: the height
 * known so far as text, or null.
 */
data class HeightInputArgs(val heightText: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("heightText", heightText) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HeightInputArgs {
            bundle.classLoader = HeightInputArgs::class.java.classLoader
            return HeightInputArgs(if (bundle.containsKey("heightText")) bundle.getString("heightText") else null)
        }
    }
}
