/*
 * Passes the optional friend code through a Bundle. fromBundle gives null when the "code" key is
 * absent or holds null, the same as the constructor default.
 */
package wg

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of FriendCodeInputFragment, in the generator's form. */
data class FriendCodeArgs(val code: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("code", code)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FriendCodeArgs {
            bundle.classLoader = FriendCodeArgs::class.java.classLoader
            val code = if (bundle.containsKey("code")) bundle.getString("code") else null
            return FriendCodeArgs(code)
        }
    }
}
