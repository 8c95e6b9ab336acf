/*
 * Turns a JSON object with "data" and "meta" keys into a NotificationResponse and back. fromJson
 * reads the keys in any order into locals and builds the object only after endObject, so meta may
 * come before or after data. toJson always writes data first, then meta.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {
    public override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse)"

    /**
     * The position of each name here is the index selectName returns: "data" is 0 and "meta" is 1.
     * Any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * Reads a JSON array, turning each element into a NotificationDataResponse through the adapter
     * Moshi finds for that type.
     */
    private val listOfNotificationDataResponseAdapter: JsonAdapter<List<NotificationDataResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NotificationDataResponse::class.java),
            emptySet(), "data")

    private val pagingMetaResponseAdapter: JsonAdapter<PagingMetaResponse> =
            moshi.adapter(PagingMetaResponse::class.java, emptySet(), "meta")

    /**
     * An absent data keeps the constructor's default (an empty list); a null data or an absent or
     * null meta fails.
     */
    public override fun fromJson(reader: JsonReader): NotificationResponse {
        var data: List<NotificationDataResponse>? = null
        var meta: PagingMetaResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last "data" wins.
                0 -> data = listOfNotificationDataResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data", "data", reader)
                1 -> meta = pagingMetaResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("meta", "meta", reader)
                -1 -> {
                    // An unknown key is consumed name first, then its whole value, nested objects
                    // and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val required = meta ?: throw Util.missingProperty("meta", "meta", reader)
        // A null data here can only mean the key was absent, because a null value already threw.
        // For example, {"meta":{...}} takes the default, while {"data":[],"meta":{...}} passes its
        // own empty list.
        return if (data == null) NotificationResponse(meta = required) else NotificationResponse(data, required)
    }

    public override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfNotificationDataResponseAdapter.toJson(writer, value_.data)
        writer.name("meta")
        pagingMetaResponseAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
