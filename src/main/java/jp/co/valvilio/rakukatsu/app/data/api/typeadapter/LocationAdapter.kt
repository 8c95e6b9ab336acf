/*
 * Moshi adapter between JSON strings and LocationType; null passes straight through both ways, and
 * all other values go to LocationType.fromJson and toJson.
 */
package jp.co.valvilio.rakukatsu.app.data.api.typeadapter

import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocationAdapter {
    @FromJson
    fun fromJson(data: String?): LocationType? {
        if (data == null) {
            return null
        }
        return LocationType.fromJson(data)
    }

    @ToJson
    fun toJson(value: LocationType?): String? {
        if (value == null) {
            return null
        }
        return value.toJson()
    }
}
