/*
 * Builds navigation directions from the belveTix list destination to its detail destination. The
 * companion factory wraps an id in a private NavDirections. That object's action id selects the
 * graph action, and its arguments bundle carries the id.
 */
package app.ui.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.valvilio.senior.app.R

class BelveTixListDirections private constructor() {
    private class ActionToBelveTixDetail(val belveTixId: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_belveTixListFragment_to_belveTixDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key "belveTixId" must match the argument name that the detail destination reads.
            result.putInt("belveTixId", this.belveTixId)
            return result
        }

        override fun toString(): String {
            return "ActionBelveTixListFragmentToBelveTixDetailFragment(belveTixId=$belveTixId)"
        }

        /**
         * Two instances are equal only when they are the same class holding the same id, so the id
         * alone is used as the hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as ActionToBelveTixDetail
            if (belveTixId != other.belveTixId) return false
            return true
        }

        override fun hashCode(): Int = belveTixId
    }

    companion object {
        fun toBelveTixDetail(belveTixId: Int): NavDirections =
            ActionToBelveTixDetail(belveTixId)
    }
}
