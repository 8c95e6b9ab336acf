package app.model

import android.content.Context
import androidx.annotation.StringRes

/**
 * Gives view models and repositories the app's strings without holding an Activity.
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
}
