/*
 * Keeps a Custom Tabs service connection to the configured browser package only while the activity
 * is resumed, and exposes the connected client to callers. Registering as a lifecycle observer at
 * construction makes resume bind the service and pause unbind it, clearing the client both times.
 * With a null config a connection object is still created, but nothing is bound.
 */
package r10.one.auth.internal.browser

import android.content.ComponentName

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import config.CustomTabConfig

internal class CustomTabManager(
    private val activity: FragmentActivity,
    private val config: CustomTabConfig?
) : LifecycleObserver {
    var customTabsClient: CustomTabsClient? = null
    private var serviceConnection: CustomTabsServiceConnection? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun bindCustomTabsService() {
        if (customTabsClient != null) return
        serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                customTabsClient: CustomTabsClient
            ) {
                // Warmup is sent before the client is published, so any caller that sees a
                // non-null client gets an already warmed browser.
                customTabsClient.warmup(0L)
                this@CustomTabManager.customTabsClient = customTabsClient
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                // No parameter here is named customTabsClient, so this clears the manager's own
                // property.
                customTabsClient = null
            }
        }

        serviceConnection?.let { connection ->
            config?.let { tabConfig ->
                CustomTabsClient.bindCustomTabsService(activity, tabConfig.packageName, connection)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun unbindCustomTabsService() {
        serviceConnection?.let { connection ->
            serviceConnection = null
            customTabsClient = null
            // Android's unbindService throws IllegalArgumentException for a connection that was
            // never bound, as when config is null; here it is caught and ignored.
            try {
                activity.unbindService(connection)
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
