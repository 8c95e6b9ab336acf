/*
 * Converts EventCategory to and from a JSON object with required "name", "image" and "genreId" and
 * an optional "list". The JSON key "genreId" feeds the constructor parameter and property named
 * id. fromJson records in a bit mask whether "list" appeared. If it did, fromJson calls the
 * primary constructor directly; if not, it calls the constructor that fills in list's default,
 * found once by reflection and cached. toJson always writes all four keys.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EventCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "image",
        "genreId",
        "list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * "id" names the property in error messages, while the JSON key this reads is "genreId".
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableListOfNullableEventCategoryInfoResponseAdapter: JsonAdapter<List<EventCategoryInfoResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EventCategoryInfoResponse::class.java), emptySet(), "list")

    /**
     * Volatile so other threads see the stored constructor; concurrent first calls may each look
     * it up.
     */
    @Volatile
    private var constructorRef: Constructor<EventCategory>? = null

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EventCategory").append(')')
    }

    public override fun fromJson(reader: JsonReader): EventCategory {
        var name: String? = null
        var image: String? = null
        var genreId: Int? = null
        var list: List<EventCategoryInfoResponse>? = null
        reader.beginObject()
        // -1 sets every bit. Bit 3 stands for constructor parameter 3, list, and a set bit asks
        // for its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                    "image", reader)
                2 -> {
                    genreId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "genreId", reader)
                }
                // An explicit "list": null still clears the bit, so null is passed instead of the
                // default.
                3 -> {
                    list = nullableListOfNullableEventCategoryInfoResponseAdapter.fromJson(reader)
                    // Clear bit 3: "list" was present in the JSON.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -9, every bit but bit 3. Example: JSON with "list" leaves mask0 at -9 and
        // takes this branch, while JSON without it leaves -1 and falls through.
        if (mask0 == 0xfffffff7.toInt()) {
            // The defaulted parameter was read, so the primary constructor can be used
            return EventCategory(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                id = genreId ?: throw Util.missingProperty("id", "genreId", reader),
                list = list
            )
        }

        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<EventCategory> =
            this.constructorRef ?: EventCategory::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments are the four parameters, then the mask and a null marker slot, matching
        // the types given to getDeclaredConstructor. With mask -1, list's default replaces the
        // null passed here.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            image ?: throw Util.missingProperty("image", "image", reader),
            genreId ?: throw Util.missingProperty("id", "genreId", reader),
            list,
            mask0,
            null
        )
    }

    /**
     * Non-null only. The "genreId" key is written from value.id, mirroring fromJson.
     */
    public override fun toJson(writer: JsonWriter, value: EventCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("genreId")
        intAdapter.toJson(writer, value.id)
        writer.name("list")
        nullableListOfNullableEventCategoryInfoResponseAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
