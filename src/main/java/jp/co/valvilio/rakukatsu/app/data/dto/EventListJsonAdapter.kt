/*
 * Converts EventList, which pairs a list of EventListData with a PagingMetaResponse, to and from
 * JSON with Moshi. While reading, a bitmask records whether "data" was present. When it was, the
 * primary constructor is called directly. When it was not, a reflectively found constructor,
 * cached after first use, lets the class's default value for data apply.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

class EventListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventList>() {
    /**
     * Index 0 is "data" and index 1 is "meta", which must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")
    private val listOfEventListDataAdapter: JsonAdapter<List<EventListData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EventListData::class.java,
            ),
            emptySet(),
            "data",
        )
    private val pagingMetaResponseAdapter: JsonAdapter<PagingMetaResponse> =
        moshi.adapter(PagingMetaResponse::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<EventList>? = null

    override fun fromJson(reader: JsonReader): EventList {
        // Bit 0 is cleared once "data" has been read; otherwise its default value is used.
        var i = -1
        var data_: List<EventListData>? = null
        var meta: PagingMetaResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ =
                        listOfEventListDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "data_",
                                "data",
                                reader,
                            )
                    // Worked value: -1 with bit 0 cleared gives -2, which the when below treats as
                    // every defaultable parameter having been supplied.
                    i = i and 1.inv()
                }
                1 -> {
                    // meta has no default. An explicit null throws here, and a missing key throws
                    // after the loop.
                    meta =
                        pagingMetaResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "meta",
                                "meta",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return when (i) {
            -2 -> {
                // Reached only when i is -2, meaning data was read and checked non-null, so the
                // unchecked cast never sees null.
                return EventList(
                    data = data_ as List<EventListData>,
                    meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                )
            }
            else -> {
                // This constructor takes both properties, the bitmask and a marker. With bit 0
                // still set (i stays -1), it substitutes the class's default for data.
                var localConstructor = constructorRef
                if (localConstructor == null) {
                    localConstructor =
                        EventList::class.java.getDeclaredConstructor(
                            List::class.java,
                            PagingMetaResponse::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
                }
                // meta is checked while the arguments are evaluated, so a missing meta throws
                // before the constructor is invoked.
                localConstructor!!.newInstance(
                    data_,
                    meta ?: throw Util.missingProperty("meta", "meta", reader),
                    i,
                    null,
                )
            }
        }
    }

    /**
     * Always writes both keys, with data serialized through the list adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: EventList?,
    ) {
        // A null top-level value is refused, so nullable output needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfEventListDataAdapter.toJson(writer, value_.data)
        writer.name("meta")
        pagingMetaResponseAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventList)"
}
