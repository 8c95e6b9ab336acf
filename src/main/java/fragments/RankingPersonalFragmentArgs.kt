/*
 * Carries the optional user string for RankingPersonalFragment in a Bundle under the key "user". A
 * missing key and a stored null both come back as null, so toBundle followed by fromBundle keeps
 * the value.
 */
package fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of RankingPersonalFragment, in the generator's form. */
data class RankingPersonalFragmentArgs(val user: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("user", user)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RankingPersonalFragmentArgs {
            bundle.classLoader = RankingPersonalFragmentArgs::class.java.classLoader
            val user = if (bundle.containsKey("user")) bundle.getString("user") else null
            return RankingPersonalFragmentArgs(user)
        }
    }
}
