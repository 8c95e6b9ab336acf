package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Converts PointSummaryData to and from JSON, where the object holds one required list under
 * "data". fromJson decodes the list through a parameterized List adapter and tracks in a bitmask
 * whether data was seen. If data was present, it calls the primary constructor directly. Otherwise
 * it looks up Kotlin's defaults constructor by reflection and caches it for later calls. toJson
 * writes the list back under the same key.
 */
class PointSummaryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointSummaryData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val listOfPointSummaryDetailDataAdapter:
        JsonAdapter<List<PointSummaryDetailData>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, PointSummaryDetailData::class.java
    ), emptySet(), "data")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PointSummaryData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PointSummaryData)"

    override fun fromJson(reader: JsonReader): PointSummaryData {
        var data: List<PointSummaryDetailData>? = null
        reader.beginObject()
        // All bits start set, and a set bit means "use the default"; bit 0 stands for data.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfPointSummaryDetailDataAdapter.fromJson(reader)
                    if (data == null) {
                        // An explicit JSON null for data fails here instead of being treated as
                        // absent.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"data": []} leaves mask0 as -1 with bit 0 cleared, which equals 0xfffffffe, so
        // the direct path is taken; for {} mask0 stays -1 and the reflective path is used.
        if (mask0 == 0xfffffffe.toInt()) {
            return PointSummaryData(
                data = data!!
            )
        } else {
            // The defaults constructor takes the list, the bitmask and a marker argument; the
            // bitmask tells it which parameters to fill with their defaults.
            val localConstructor: Constructor<PointSummaryData> =
                this.constructorRef ?:
            PointSummaryData::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // data is null on this path, and bit 0 of mask0 asks the constructor to replace it
            // with its default.
            return localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PointSummaryData?) {
        // Only a non-null value can be written; wrap the adapter as the message says to allow
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPointSummaryDetailDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
