/*
 * Restarts StepSensorService with action "alarm" when this app's own package has been replaced by
 * an update. Broadcasts with any other action do nothing.
 */
package jp.co.valvilio.rakukatsu.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import timber.log.Timber
import jp.co.valvilio.rakukatsu.app.service.StepSensorService

class UpdateBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive")
        if(Intent.ACTION_MY_PACKAGE_REPLACED == intent.action) {
            // アップデートが来たからサービスを起動
            val trigger = Intent(context, StepSensorService::class.java).putExtra("action","alarm")
            // API 26 and above require startForegroundService here, and the started service must
            // then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                context.startForegroundService(trigger)
            } else {
                context.startService(trigger)
            }

        }
    }

}
