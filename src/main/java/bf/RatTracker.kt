package bf

import af.EventSender
import af.Tracker
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory.RatAccount
import org.json.JSONObject

/**
 * Sends each event to RAT as a JSON object: etype (the event name), acc/aid of the primary
 * account, ts1 (seconds), app_name, app_ver, mos, model, ckp (Android id), the parameters under cp,
 * and, when enabled, the advertising id (cka) and the mobile network operator (mcn). Each duplicate
 * account gets a copy with its own acc/aid, except for the events it lists as not duplicated.
 */
internal class RatTracker(context: Context, val config: Config, private val eventSender: EventSender) : Tracker {

    class Config(val url: String, val account: RatAccount, val duplicateAccounts: List<RatAccount>)

    private val context: Context = context.applicationContext ?: context
    private val logger = Logger()
    private var advertisingId: String? = null

    var trackAdvertisingId = true
    var trackMnoParams = false

    override fun event(name: String, parameters: Map<String, Any?>) {
        val timestamp = System.currentTimeMillis() / 1000
        eventSender.executor.execute {
            val payload = payload(name, parameters, timestamp)
            send(payload, config.account)
            for (account in config.duplicateAccounts) {
                if (name !in account.nonDuplicatedEvents) {
                    send(JSONObject(payload.toString()), account)
                }
            }
        }
    }

    private fun send(payload: JSONObject, account: RatAccount) {
        payload.put("acc", account.accountId)
        payload.put("aid", account.applicationId)
        eventSender.send(payload.toString())
    }

    private fun payload(name: String, parameters: Map<String, Any?>, timestamp: Long): JSONObject {
        val payload = JSONObject()
        payload.put("etype", name)
        payload.put("ts1", timestamp)
        payload.put("app_name", context.packageName)
        payload.put("app_ver", try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        })
        payload.put("mos", "Android " + Build.VERSION.RELEASE)
        payload.put("model", Build.MODEL)
        payload.put("ckp", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
        val cp = JSONObject()
        for ((key, value) in parameters) {
            cp.put(key, JSONObject.wrap(value))
        }
        payload.put("cp", cp)
        if (trackAdvertisingId) {
            payload.put("cka", advertisingId())
        }
        if (trackMnoParams) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            payload.put("mcn", telephony?.networkOperatorName ?: "")
        }
        return payload
    }

    private fun advertisingId(): String? {
        if (advertisingId == null) {
            advertisingId = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: Exception) {
                logger.debug("Advertising id not available: $e")
                null
            }
        }
        return advertisingId
    }
}
