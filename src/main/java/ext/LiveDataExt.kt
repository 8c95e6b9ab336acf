package ext

import androidx.annotation.IdRes
import androidx.navigation.NavController
import event.MutableLiveEvent

/** Sends an event that carries no value. */
fun MutableLiveEvent<Unit>.call() = call(Unit)

/**
 * Navigates by [resId] only when the current destination has that action (or is that
 * destination's neighbour), so a double tap does not navigate twice or crash.
 */
fun NavController.navigateSafely(@IdRes resId: Int) {
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(resId)
    }
}
