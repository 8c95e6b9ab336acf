package util

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

object NavHelper {
    /** Goes to [destinationId] of the navigation graph with [args]. */
    fun navigate(navController: NavController, destinationId: Int, args: Bundle?, navOptions: NavOptions?) {
        navController.navigate(destinationId, args, navOptions)
    }
}
