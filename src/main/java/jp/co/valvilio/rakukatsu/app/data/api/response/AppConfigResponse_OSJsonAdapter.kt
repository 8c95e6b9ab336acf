/*
 * Reads and writes one platform's settings object, delegating maintenance to the Maintenance
 * adapter, forceUpdate to a list adapter and isMentenance to a boolean adapter. Each key read is
 * kept in a local variable until the object closes. The OS value is built only after that, so the
 * required-key check happens last. Writing always emits all three keys in a fixed order, whatever
 * was present when the object was read.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * forceUpdate is required: a null value throws at its key, and a missing key throws after the
 * object closes. maintenance (the newer format) and isMentenance (the older one) may be absent;
 * a null maintenance is kept as null.
 */
class AppConfigResponse_OSJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppConfigResponse.OS>() {
    /**
     * The list order sets the selectName indexes 0, 1 and 2 used by the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("maintenance", "forceUpdate", "isMentenance")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(), "isMentenance")

    private val maintenanceAdapter: JsonAdapter<AppConfigResponse.OS.Maintenance?> =
        moshi.adapter(AppConfigResponse.OS.Maintenance::class.java, setOf(), "maintenance")

    /**
     * A parameterized List type is needed because the element type is erased at runtime, and Moshi
     * uses it to find the element adapter.
     */
    private val listOfForceUpdateAdapter: JsonAdapter<List<AppConfigResponse.OS.ForceUpdate?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AppConfigResponse.OS.ForceUpdate::class.java
            ), setOf(), "forceUpdate"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigResponse.OS)"

    override fun fromJson(reader: JsonReader): AppConfigResponse.OS {
        var maintenance: AppConfigResponse.OS.Maintenance? = null
        var forceUpdate: List<AppConfigResponse.OS.ForceUpdate?>? = null
        // Starts as false, so an absent key yields false, while forceUpdate has no default and
        // must be present.
        var isMentenance = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> maintenance = maintenanceAdapter.fromJson(reader)

                1 -> forceUpdate =
                    listOfForceUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "forceUpdate", "forceUpdate", reader
                    )

                // Only the key is optional; a present null still throws, so
                // {"forceUpdate":[],"isMentenance":null} fails at this key.
                2 -> isMentenance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isMentenance", "isMentenance", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"forceUpdate":[]} yields OS(maintenance=null, forceUpdate=[],
        // isMentenance=false).
        return AppConfigResponse.OS(
            maintenance = maintenance,
            forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "forceUpdate", reader),
            isMentenance = isMentenance
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigResponse.OS?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // isMentenance is written even when it was absent from the input and defaulted to false.
        writer.beginObject()
        writer.name("maintenance")
        maintenanceAdapter.toJson(writer, value_.maintenance)
        writer.name("forceUpdate")
        listOfForceUpdateAdapter.toJson(writer, value_.forceUpdate)
        writer.name("isMentenance")
        booleanAdapter.toJson(writer, value_.isMentenance)
        writer.endObject()
    }
}
