/*
 * Converts a BookingListResponse to and from JSON, where data is a list of BookingResponse
 * objects, using Moshi. fromJson tracks whether data appeared with a bit mask. If data appeared,
 * it calls the normal constructor. Otherwise it calls a synthetic constructor found by reflection
 * and cached in constructorRef.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BookingListResponse>() {
    /**
     * Volatile so that a constructor found on one thread is seen by others. A race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookingListResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Parameterised List<BookingResponse> type, so each element goes through Moshi's
     * BookingResponse adapter.
     */
    private val listOfBookingResponseAdapter: JsonAdapter<List<BookingResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse::class.java),
                    emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(BookingListResponse)"

    override fun fromJson(reader: JsonReader): BookingListResponse {
        var data: List<BookingResponse>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfBookingResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("data_", "data", reader)
                    // Clearing bit 0 turns -1 (all bits set) into -2, which is how the check below
                    // knows data was read.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so data is non-null and the plain constructor can be used.
        if (mask == -2) {
            return BookingListResponse(
                    data = data as List<BookingResponse>
            )
        }
        // Missing properties fall back to the constructor defaults.
        val localConstructor: Constructor<BookingListResponse> = this.constructorRef
                ?: BookingListResponse::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Here mask is still -1, so bit 0 tells the constructor to ignore the null data and use
        // its default.
        return localConstructor.newInstance(data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: BookingListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The whole list is written under data, with each element written by the BookingResponse
        // adapter.
        listOfBookingResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
