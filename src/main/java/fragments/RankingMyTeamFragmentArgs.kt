/*
 * Carries the optional friend code for RankingMyTeamFragment in a Bundle under the key
 * "friendCode". An absent key and a stored null both read back as null, so a round trip through
 * toBundle and fromBundle keeps the value.
 */
package fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of RankingMyTeamFragment, in the generator's form. */
data class RankingMyTeamFragmentArgs(val friendCode: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("friendCode", friendCode)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RankingMyTeamFragmentArgs {
            bundle.classLoader = RankingMyTeamFragmentArgs::class.java.classLoader
            val friendCode = if (bundle.containsKey("friendCode")) bundle.getString("friendCode") else null
            return RankingMyTeamFragmentArgs(friendCode)
        }
    }
}
