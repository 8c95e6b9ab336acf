/*
 * Moshi adapter that reads and writes FacilityView as a JSON object with a single "list" key. It
 * hands the array to a nested adapter for InitFacilityList elements and skips unknown keys on
 * read.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

class FacilityViewJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityView>() {
    /**
     * Index 0 in this options table is what selectName returns for the "list" key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val nullableListOfNullableInitFacilityListAdapter: JsonAdapter<List<InitFacilityList?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, InitFacilityList::class.java
        ),
        emptySet(), "list"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(FacilityView)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FacilityView {
        reader.beginObject()
        var list: List<InitFacilityList?>? = null

        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options; such keys and their values are
            // skipped.
            val i: Int = reader.selectName(this.options)
            if (i != -1) {
                if (i == 0) {
                    list = this.nullableListOfNullableInitFacilityListAdapter.fromJson(reader)
                }
                continue
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // If "list" is absent, list stays null.
        return FacilityView(list)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: FacilityView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // "list" is written on every call, whatever the list holds.
        writer.name("list")
        this.nullableListOfNullableInitFacilityListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
