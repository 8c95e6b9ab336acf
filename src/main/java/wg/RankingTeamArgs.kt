/*
 * Moves the team id into and out of a bundle under the key "teamId"; reading back what toBundle
 * wrote gives the same id.
 */
package wg

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of RankingTeamFragment, in the generator's form. */
data class RankingTeamArgs(val teamId: Int = 0) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("teamId", teamId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RankingTeamArgs {
            bundle.classLoader = RankingTeamArgs::class.java.classLoader
            // A bundle without the key gives 0, the same as the constructor's default.
            val teamId = if (bundle.containsKey("teamId")) bundle.getInt("teamId") else 0
            return RankingTeamArgs(teamId)
        }
    }
}
