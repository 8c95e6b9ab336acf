/*
 * Uploads pending walk data on each start command, running every coroutine helper to completion
 * with runBlocking. It first reads a DateStamp, and if there is none it runs a sync helper
 * instead. If the stamp is dated before today and the user is logged in, it builds a list of
 * DatedCount from that stamp, sends the list, and then runs a second send step.
 */
package jp.co.valvilio.rakukatsu.app.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.core.LoginManager
import app.data.db.entity.DateStamp
import app.data.db.entity.DatedCount
import app.data.repository.HealthRepository
import app.data.repository.StepRepository
import app.data.repository.WalkDateRepository
import app.location.result.SendWalkDataCoroutine
import app.location.result.SendWalkDataResultCoroutine
import app.location.result.WalkRelativeListCoroutine
import app.location.result.relativeWalkDataCoroutine
import app.location.result.relativeWalkDataSyncCoroutine
import app.model.DateHelper
import timber.log.Timber
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin

class WalkDataService : Service() {

    val stepRepository: WalkDateRepository by lazy {
        getKoin().get(null, null)
    }

    /**
     * This is resolved from Koin on first access, and it is the only repository here read in
     * onStartCommand.
     */
    val settingsStore: LoginManager by lazy {
        getKoin().get(null, null)
    }

    val resultStore: StepRepository by lazy {
        getKoin().get(null, null)
    }

    val sensorSource: HealthRepository by lazy {
        getKoin().get(null, null)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        var outputLists: List<DatedCount> = emptyList()
        // onStartCommand runs on the main thread, and each runBlocking call keeps it waiting until
        // its coroutine returns.
        val data: DateStamp? = runBlocking {
            relativeWalkDataCoroutine(this@WalkDataService)
        }
        // A null stamp skips the upload entirely and takes the sync branch below.
        if (data != null) {
            // only data older than the current date is sent, and only while logged in
            if (data.date < DateHelper.Clock.currentDate() && settingsStore.isLoggedIn()) {
                val outputListsdata = runBlocking {
                    // The stamp is passed to the helper inside a Ref.ObjectRef whose element is
                    // set to data before the call.
                    WalkRelativeListCoroutine(this@WalkDataService, Ref.ObjectRef<DateStamp>().apply { element = data })()
                }
                outputLists = outputListsdata

                // An empty list makes no API call, so nothing is sent.
                if (outputLists.size != 0) {
                    // Any exception from either send is logged and swallowed.
                    // SendWalkDataCoroutine runs only if the first send returned normally.
                    try {
                        // api call
                        val result: ResultResponse = runBlocking {
                            SendWalkDataResultCoroutine(this@WalkDataService, outputLists)()
                        }
                        runBlocking {
                            SendWalkDataCoroutine(this@WalkDataService)()
                        }
                    } catch (e: Exception) {
                        Timber.e(e.localizedMessage)
                    }
                }
            }
        }else{
            runBlocking {
                relativeWalkDataSyncCoroutine(this@WalkDataService)
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed and to call this
        // method again with a null intent. The intent is never read, so such a rerun behaves the
        // same.
        return START_STICKY
    }
}
