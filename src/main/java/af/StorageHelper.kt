package af

import android.content.Context

/**
 * The application context the SDK's stores are opened with; set by AnalyticsInitContentProvider.
 */
class StorageHelper(context: Context) {

    val context: Context = context.applicationContext ?: context

    companion object {
        @JvmStatic
        var instance: StorageHelper? = null
    }
}
