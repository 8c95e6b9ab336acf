/*
 * Reads and writes one forceUpdate entry with the keys version, type, message and appId. version
 * and message are required non-null strings and appId may be null or absent. type has a
 * constructor default, so a bitmask records whether it was read. When type was read, the primary
 * constructor is called directly. Otherwise a reflectively found defaults constructor is called
 * with the mask, and it fills in the default for type.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.deeplink.UpdateLevel
import java.lang.reflect.Constructor

class AppConfigResponse_OS_ForceUpdateJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppConfigResponse.OS.ForceUpdate>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("version", "type", "message", "appId")

    /**
     * version and message share this adapter, and a JSON null for either throws at its key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "version")

    private val appUpdateTypeEnumAdapter: JsonAdapter<UpdateLevel> =
        moshi.adapter(UpdateLevel::class.java, setOf(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "appId")

    @Volatile
    private var constructorRef: Constructor<AppConfigResponse.OS.ForceUpdate>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigResponse.OS.ForceUpdate)"

    override fun fromJson(reader: JsonReader): AppConfigResponse.OS.ForceUpdate {
        var version: String? = null
        var type: UpdateLevel? = null
        var message: String? = null
        var appId: String? = null
        // With all bits set, every parameter counts as missing to the defaults constructor. Only
        // bit 1 (value 2, for type at parameter index 1) is ever cleared, so reading type gives -1
        // and 2.inv(), which is -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version", "version", reader
                )

                1 -> {
                    type = appUpdateTypeEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Marks the defaulted "type" property as present
                    mask = mask and 2.inv()
                }

                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)

                // A null value and an absent key both leave appId null. appId has no mask bit, so
                // it never affects which constructor is used.
                3 -> appId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were read: use the primary constructor,
        // otherwise the synthetic defaults constructor fills in the missing ones
        return if (mask == -3) {
            // The cast is sound because a mask of -3 means the type branch ran and assigned a
            // non-null value.
            AppConfigResponse.OS.ForceUpdate(
                version = version ?: throw Util.missingProperty("version", "version", reader),
                type = type as UpdateLevel,
                message = message ?: throw Util.missingProperty("message", "message", reader),
                appId = appId
            )
        } else {
            // The trailing Int and marker parameters are the bitmask and placeholder that Kotlin's
            // synthetic defaults constructor takes after the four declared ones.
            val localConstructor = constructorRef
                ?: AppConfigResponse.OS.ForceUpdate::class.java.getDeclaredConstructor(
                    String::class.java,
                    UpdateLevel::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // With no type key, the mask stays -1 and type is passed as null, so the constructor
            // uses type's declared default instead. version and message are still checked first,
            // and either one being absent throws.
            localConstructor.newInstance(
                version ?: throw Util.missingProperty("version", "version", reader),
                type,
                message ?: throw Util.missingProperty("message", "message", reader),
                appId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigResponse.OS.ForceUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        // All four keys are written, so a defaulted type appears in the output as its default
        // value.
        stringAdapter.toJson(writer, value_.version)
        writer.name("type")
        appUpdateTypeEnumAdapter.toJson(writer, value_.type)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }
}
