/*
 * Reads and writes MyBookingListResponse as a JSON object with "data" and "meta" fields. Both
 * fields reject an explicit JSON null, and "meta" must be present, while a missing "data" falls
 * back to the class's constructor default. When data was read, the primary constructor is called
 * directly. Otherwise a synthetic constructor taking a bitmask and a marker is looked up once by
 * reflection and cached in constructorRef. Writing always emits both fields in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyBookingListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyBookingListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    private val listOfBookingResponseAdapter: JsonAdapter<List<BookingResponse>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            BookingResponse::class.java), emptySet(), "data")

    private val pagingMetaResponseAdapter: JsonAdapter<PagingMetaResponse> =
        moshi.adapter(PagingMetaResponse::class.java, emptySet(), "meta")

    /**
     * Volatile so a constructor found on one thread is seen by others. A race only costs a
     * duplicate lookup, because any constructor found is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<MyBookingListResponse>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("MyBookingListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MyBookingListResponse {
        var data: List<BookingResponse>? = null
        var meta: PagingMetaResponse? = null
        // Bit 0 is cleared once "data" has been read; otherwise the constructor default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfBookingResponseAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    meta = pagingMetaResponseAdapter.fromJson(reader)
                    if (meta == null) {
                        throw Util.unexpectedNull("meta", "meta", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 starts at -1 and only bit 0 is ever cleared. So 0xfffffffe means data was read: -1
        // and 0xfffffffe gives 0xfffffffe, and no default is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MyBookingListResponse(
                data = data as List<BookingResponse>,
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
            )
        } else {
            // The signature is (List, PagingMetaResponse, int mask, marker), matching the
            // arguments passed below. The mask tells the constructor which parameters to replace
            // with their defaults.
            val localConstructor: Constructor<MyBookingListResponse> = this.constructorRef ?:
                MyBookingListResponse::class.java.getDeclaredConstructor(List::class.java,
                    PagingMetaResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // In this branch data is still null and bit 0 of mask0 is still set. The constructor
            // therefore ignores the null and uses the declared default for data.
            return localConstructor.newInstance(
                data,
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MyBookingListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfBookingResponseAdapter.toJson(writer, value_.data)
        writer.name("meta")
        pagingMetaResponseAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
