package jp.co.valvilio.rakukatsu.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.internal.AnalyticsSdk
import app.barcode.ui.RpcManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import app.databinding.AppConfigProvider
import app.databinding.AuthRepositoryProvider
import app.databinding.DeviceInfoProvider
import app.databinding.DeviceRepositoryProvider
import app.databinding.FetchAppConfigCoroutine
import app.databinding.FetchAppConfigResultCoroutine
import app.databinding.PreferencesProvider
import app.databinding.RemoteConfigProvider
import app.databinding.SaveLastVersionCoroutine
import app.databinding.SendDeviceIdCoroutine
import app.databinding.SeniorIdProvider
import app.databinding.UserProvider
import app.deeplink.UpdateLevel
import app.di.definitions.AppModules
import com.jakewharton.threetenabp.AndroidThreeTen
import jp.co.valvilio.rakukatsu.app.data.api.response.AppConfigResponse
import jp.co.valvilio.rakukatsu.app.ui.activity.PopupDialogActivity
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.koin.androidContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The application: keeps the process-wide instance, starts Koin with the app's modules, creates the
 * reminder notification channel and follows the process lifecycle through App_LifecycleAdapter.
 */
open class App : Application(), LifecycleObserver {

    /** The remote app config read at the last start, as FetchAppConfigResultCoroutine returns it. */
    var appConfig: Deferred<Any?>? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        AndroidThreeTen.init(this)
        startKoin {
            androidContext(this@App)
            modules(AppModules.modules)
        }
        AnalyticsSdk.INSTANCE.initialize(this)
        initPointCard()
        createReminderChannel()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The point-card SDK that PointHistoryActivity opens: the partner domain and this app's id and
     * key, with the app's own request queue.
     */
    private fun initPointCard() {
        RpcManager.instance.initialize(this, RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() })
        RpcManager.instance.setDomain(POINT_CARD_DOMAIN)
        RpcManager.instance.setCredentials(POINT_CARD_APP_ID, POINT_CARD_APP_KEY)
    }

    private fun createReminderChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel("REMIND", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /**
     * Each time the app comes to the foreground: registers the device id and keeps the senior id it
     * returns, refreshes the unread-notification count, reads the remote app config, and after an
     * update re-posts the member information and saves the new version.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        val scope = GlobalScope + CoroutineExceptionHandler { _, e -> Timber.e(e) }
        val loginManager = lazy(DeviceInfoProvider(this, null, null))
        scope.launch(block = SendDeviceIdCoroutine(loginManager, lazy(AuthRepositoryProvider(this, null, null)), lazy(UserProvider(this, null, null)), lazy(SeniorIdProvider(this, null, null))))
        scope.launch(block = FetchAppConfigCoroutine(lazy(RemoteConfigProvider(this, null, null))))
        appConfig = scope.async(block = FetchAppConfigResultCoroutine(lazy(AppConfigProvider(this, null, null))))
        val prefs = lazy(PreferencesProvider(this, null, null))
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        val config = appConfig
        scope.launch(Dispatchers.Main) { (config?.await() as? AppConfigResponse)?.let { showPopup(it.android, version) } }
        if (prefs.value.lastAppVersion != version && loginManager.value.isLoggedIn()) {
            scope.launch(block = SaveLastVersionCoroutine(lazy(DeviceRepositoryProvider(this, null, null)), prefs, version))
        }
    }

    /** Maintenance first, then an update entry for this version, in PopupDialogActivity. */
    private fun showPopup(os: AppConfigResponse.OS, version: String) {
        val update = os.forceUpdate.firstOrNull { it?.version == version }
        val intent = Intent(this, PopupDialogActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        when {
            os.isMentenance || os.maintenance?.isMaintenance == true ->
                intent.putExtra("status", "maintenance").putExtra("message", os.maintenance?.message)
            update != null -> intent.putExtra("status", "update")
                .putExtra("isForce", update.type == UpdateLevel.FORCE).putExtra("message", update.message)
            else -> return
        }
        startActivity(intent)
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

        private const val POINT_CARD_DOMAIN = "https://24x7.app.example/engine/api/"
        private const val POINT_CARD_APP_ID = "senior-app"
        /** Placeholder: the app key is not in the sources. */
        private const val POINT_CARD_APP_KEY = "POINT_CARD_APP_KEY_PLACEHOLDER"
    }
}
