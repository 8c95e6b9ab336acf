/*
 * Turns a location name into one Address on IntentService's worker thread and reports back through
 * a ResultReceiver supplied by the caller. The receiver gets code 0 with the Address, or code 1
 * with a localized message. Once the receiver is read, the success path and each caught failure
 * send exactly one result.
 */
package jp.co.valvilio.rakukatsu.app.service

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import app.location.result.AddressResult
import app.location.result.ErrorAddressResult
import app.location.result.SuccessAddressResult
import jp.co.valvilio.senior.app.R
import java.io.IOException
import java.util.Locale

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 */

class FetchAddressIntentService : IntentService("FetchAddressIntentService") {

    /**
     * Success and failure use different bundle keys, so the receiver must check the result code
     * before choosing which key to read. A result of any other AddressResult subtype sends
     * nothing.
     */
    fun sendResult(receiver: ResultReceiver, result: AddressResult) {
        val bundle = Bundle()
        when(result) {
            is SuccessAddressResult -> {
                bundle.putParcelable("jp.co.valvilio.rakukatsu.app.service.RESULT_DATA_KEY", result.address)
                receiver.send(result.resultCode, bundle)
            }
            is ErrorAddressResult -> {
                bundle.putString("jp.co.valvilio.rakukatsu.app.service.RESULT_DATA_KEY_FAILED", result.message)
                receiver.send(result.resultCode, bundle)
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val geocoder = Geocoder(this, Locale.JAPAN)
            // The receiver extra is cast without a null check, so an intent that lacks it fails
            // here before any result can be sent.
            val receiver = it.getParcelableExtra<Parcelable>("jp.co.valvilio.rakukatsu.app.service.RECEIVER") as ResultReceiver
            val locationName = it.getStringExtra("jp.co.valvilio.rakukatsu.app.service.LOCATION_DATA_EXTRA")

            val addresses: List<Address> = try {
                // A null name is turned into IllegalArgumentException so that it gets the "no
                // address found" reply. The limit of 1 asks for at most one match, and a null list
                // becomes empty.
                geocoder.getFromLocationName(locationName ?: throw IllegalArgumentException("locationName == null"), 1) ?: emptyList()

            } catch (ioException: IOException) {
                // Geocoder throws IOException when its network or backend lookup fails, so this
                // case gets the network message.
                sendResult(receiver, ErrorAddressResult(1, getString(R.string.network_invalid)))
                return;
            } catch (illegalArgumentException: IllegalArgumentException) {
                sendResult(receiver, ErrorAddressResult(1, getString(R.string.fetch_address_intent_service_no_address_found)))
                return;
            }

            when {
                // A lookup that succeeds but finds no match gets the generic error message, which
                // is distinct from the null-name reply.
                addresses.isEmpty() -> sendResult(receiver, ErrorAddressResult(1, getString(R.string.user__error_other)))
                else -> sendResult(receiver, SuccessAddressResult(0, addresses.first()))
            }
        }
    }
}
