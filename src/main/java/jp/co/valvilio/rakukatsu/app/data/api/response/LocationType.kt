package jp.co.valvilio.rakukatsu.app.data.api.response

import android.location.Location
import org.json.JSONObject

/**
 * The user's position for location searches. Either coordinate may be missing; toJson and
 * fromJson keep it as a JSON string, as the preferences and LocationAdapter store it.
 */
class LocationType(val lat: Double?, val lng: Double?) {

    constructor(location: Location) : this(location.latitude, location.longitude)

    fun isNull(): Boolean = lat == null || lng == null

    fun toJson(): String = JSONObject().put("lat", lat).put("lng", lng).toString()

    companion object {
        /**
         * Reads what toJson wrote; text that is no JSON object gives null.
         */
        fun fromJson(json: String): LocationType? = try {
            JSONObject(json).let {
                LocationType(
                    if (it.isNull("lat")) null else it.getDouble("lat"),
                    if (it.isNull("lng")) null else it.getDouble("lng")
                )
            }
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
