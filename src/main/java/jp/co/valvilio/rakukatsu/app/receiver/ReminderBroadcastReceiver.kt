/*
 * Handles a reminder broadcast whose bundle extra "reminder" holds an EventData, also under
 * "reminder". It posts a notification titled with the event's title that opens MainActivity when
 * tapped. It then starts StepSensorService with action "alarm".
 */
package jp.co.valvilio.rakukatsu.app.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import timber.log.Timber
import jp.co.valvilio.rakukatsu.app.data.dto.EventData
import jp.co.valvilio.rakukatsu.app.service.StepSensorService
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
import jp.co.valvilio.senior.app.R

class ReminderBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive")
        // The bundle extra must be present or the !! throws. If the bundle holds no EventData, the
        // whole block is skipped, so no notification is posted and no service is started.
        intent.getBundleExtra("reminder")!!.getParcelable<EventData>("reminder")?.let {
            Timber.d("event=${it}")

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This shadows the received intent, so inside the let block `intent` means the
            // activity launch intent.
            val intent = Intent(context, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            // FLAG_IMMUTABLE is added only on API 23 and above. Request code 0 with
            // FLAG_UPDATE_CURRENT means every reminder reuses one PendingIntent and replaces its
            // extras.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            // The fixed id 0 makes each new reminder replace the previous notification instead of
            // stacking. On API 26 and above, a channel with id "REMIND" must exist for it to show.
            notificationManager.notify(
                0,
                NotificationCompat.Builder(
                    context,
                    "REMIND"
                ).apply {
                    setSmallIcon(R.drawable.icon_senior)
                    setContentTitle(it.title)
                    setContentText("aaaaからです")
                    setAutoCancel(true)

                    setStyle(
                        NotificationCompat.BigTextStyle().bigText("aaaaからです")
                    )

                    setContentIntent(pendingIntent)
                }.build()
            )

            // アラームが来たからサービスを起動
            val trigger = Intent(context, StepSensorService::class.java).putExtra("action","alarm")
            trigger.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // From API 26 a background start needs startForegroundService, and the service must
            // then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(trigger) else context.startService(trigger)
        }
    }
}
