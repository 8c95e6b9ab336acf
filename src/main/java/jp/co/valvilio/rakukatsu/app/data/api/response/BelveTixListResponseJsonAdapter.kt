/*
 * Converts a BelveTixListResponse to and from a JSON object with the keys "data", "links" and
 * "meta", and all three are required. Each key's value is handed to its own Moshi adapter: a list
 * adapter that reads each element as a BelveTixResponse, a links adapter and a meta adapter.
 * fromJson collects the values in local variables while it walks the object, then builds the
 * response after endObject. toJson writes the same three keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated class by Moshi. Do not modify anything here
 */
class BelveTixListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BelveTixListResponse>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson: "data" is 0, "links" is 1 and "meta" is 2.
     */
    private val options = JsonReader.Options.of(
        "data", "links", "meta")

    /**
     * The parameterized List type means each element is read by the BelveTixResponse adapter.
     */
    private val listOfBelveTixResponseAdapter =
        moshi.adapter<List<BelveTixResponse>>(Types.newParameterizedType(List::class.java,
            BelveTixResponse::class.java), emptySet(), "data")

    private val belveTixListLinksResponseAdapter =
        moshi.adapter<BelveTixListLinksResponse>(BelveTixListLinksResponse::class.java,
            emptySet(), "links")

    private val belveTixListMetaResponseAdapter =
        moshi.adapter<BelveTixListMetaResponse>(BelveTixListMetaResponse::class.java,
            emptySet(), "meta")

    override fun toString(): String = "GeneratedJsonAdapter(BelveTixListResponse)"

    /**
     * If a key appears twice, the later value overwrites the earlier one. A key that is present
     * with a JSON null throws unexpectedNull at once, while a key that never appears is only
     * caught after the loop.
     */
    override fun fromJson(reader: JsonReader): BelveTixListResponse {
        var data_: List<BelveTixResponse>? = null
        var link: BelveTixListLinksResponse? = null
        var meta: BelveTixListMetaResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data_ = listOfBelveTixResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                1 -> {
                   link = belveTixListLinksResponseAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("links", "links", reader)
                }
                2 -> {
                    meta = belveTixListMetaResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("meta", "meta", reader)
                }
                -1 -> {
                    // Unknown keys return -1, and both the name and its value must be skipped so
                    // the reader stays at the start of the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key fails with missingProperty, so an object without "meta" throws even
        // when "data" and "links" were read.
        return BelveTixListResponse(
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            link ?: throw Util.missingProperty("links", "links", reader),
            meta ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }

    /**
     * A null response is rejected here, so a caller that may pass null has to wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BelveTixListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfBelveTixResponseAdapter.toJson(writer, value_.data)

        writer.name("links")
        belveTixListLinksResponseAdapter.toJson(writer, value_.links)

        writer.name("meta")
        belveTixListMetaResponseAdapter.toJson(writer, value_.meta)

        writer.endObject()
    }
}
