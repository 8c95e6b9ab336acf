package yg

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.model.AnalyticsTracker

/**
 * Where the health input screens send a user whose session has ended: the login screen.
 */
class HealthNavigationHelper {

    fun navigateToWebviewAuth(
        owner: LifecycleOwner,
        navController: NavController,
        analytics: AnalyticsTracker,
        context: Context
    ) {
        // Named by class name, so this helper does not hold the login screen's class.
        context.startActivity(Intent().setClassName(context, "jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity"))
    }
}
