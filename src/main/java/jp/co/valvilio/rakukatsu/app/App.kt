package jp.co.valvilio.rakukatsu.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.definitions.AppModules
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application: keeps the process-wide instance, starts Koin with the app's modules, creates the
 * reminder notification channel and follows the process lifecycle through App_LifecycleAdapter.
 */
class App : Application(), LifecycleObserver {

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@App)
            modules(AppModules.modules)
        }
        createReminderChannel()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun createReminderChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel("REMIND", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroy() {
    }

    companion object {
        @get:JvmName("instanceProperty")
        lateinit var instance: App
            private set

        fun instance(): App = instance

        fun getInstance(): App = instance

        fun context(): Context = instance

        fun getContext(): Context = instance
    }
}
