/*
 * Carries the optional ranking category id into the ranking screen as a Bundle string and reads it
 * back.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of MoE2023RankingFragment, in the generator's form. */
data class MoE2023RankingFragmentArgs(val categoryId: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("categoryId", categoryId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoE2023RankingFragmentArgs {
            bundle.classLoader = MoE2023RankingFragmentArgs::class.java.classLoader
            // An absent key gives null, the same as the default, so an empty Bundle is valid.
            val categoryId = if (bundle.containsKey("categoryId")) bundle.getString("categoryId") else null
            return MoE2023RankingFragmentArgs(categoryId)
        }
    }
}
