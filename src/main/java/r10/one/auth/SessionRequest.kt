/*
 * Describes a session request and turns it to and from JSON. SessionRequest carries optional
 * scopes, ID and foreign tokens, extra claims and an optional ClientAssertionProvider. The
 * companion's serializer() returns SessionRequestSerializer, which writes each non-null property
 * as a JSON member of the same name and reads the members back. It works only with the JSON
 * format, since it casts the encoder and decoder to their JSON types.
 */
package r10.one.auth

import java.io.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * What a caller asks of a session: scopes, the tokens the session must match, extra claims and
 * optionally another app that provides a client assertion. JSON members have the property names.
 */
class SessionRequest(
    val requestedScopes: Set<String>? = null,
    val idToken: String? = null,
    val foreignToken: String? = null,
    val extraClaims: Map<String, String>? = null,
    val clientAssertionProvider: ClientAssertionProvider? = null
) : Serializable {

    /**
     * Service of another app started with [action] and [parameters] under [parametersKey]; it
     * answers with a broadcast of [responseAction].
     */
    class ClientAssertionProvider(
        val action: String,
        val packageName: String,
        val className: String,
        val parametersKey: String,
        val parameters: Map<String, String>,
        val responseAction: String
    ) : Serializable

    /**
     * serializer() returns the hand-written object, so callers use SessionRequest.serializer() as
     * they would with a plugin-built serializer.
     */
    companion object {
        fun serializer(): KSerializer<SessionRequest> = SessionRequestSerializer
    }
}

/**
 * JSON form of [SessionRequest], written by hand since the serialization plugin is not used.
 */
internal object SessionRequestSerializer : KSerializer<SessionRequest> {

    /**
     * The descriptor lists no elements; encoding and decoding go through whole JSON elements
     * instead.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("r10.one.auth.SessionRequest")

    override fun deserialize(decoder: Decoder): SessionRequest {
        // Throws ClassCastException for a non-JSON decoder and IllegalArgumentException when the
        // input is not a JSON object.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Returns null when the member is absent or JSON null. jsonPrimitive throws if the member
        // is an object or an array.
        fun string(obj: JsonObject, name: String) = obj[name]?.jsonPrimitive?.contentOrNull
        // Returns null when the member is absent or not an object. Each value must be a primitive,
        // and a JSON null value becomes the text "null".
        fun stringMap(obj: JsonObject, name: String) =
            (obj[name] as? JsonObject)?.mapValues { it.value.jsonPrimitive.content }
        // A provider is built only when the member is an object. action, packageName, className,
        // parametersKey and responseAction must be present strings, or the !! throws
        // NullPointerException. A missing parameters member gives an empty map.
        val provider = (json["clientAssertionProvider"] as? JsonObject)?.let {
            SessionRequest.ClientAssertionProvider(
                string(it, "action")!!,
                string(it, "packageName")!!,
                string(it, "className")!!,
                string(it, "parametersKey")!!,
                HashMap(stringMap(it, "parameters").orEmpty()),
                string(it, "responseAction")!!
            )
        }
        // The maps are copied into a HashMap, which implements java.io.Serializable. Scopes drop
        // duplicates through toSet, so ["a","b","a"] yields {a, b}, and a non-array member yields
        // null.
        return SessionRequest(
            (json["requestedScopes"] as? JsonArray)?.map { it.jsonPrimitive.content }?.toSet(),
            string(json, "idToken"),
            string(json, "foreignToken"),
            stringMap(json, "extraClaims")?.let { HashMap(it) },
            provider
        )
    }

    override fun serialize(encoder: Encoder, value: SessionRequest) {
        // Wraps each value as a JSON string, so {"k":"v"} is written as an object with string
        // members.
        fun map(values: Map<String, String>) = JsonObject(values.mapValues { JsonPrimitive(it.value) })
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            // Null properties are left out rather than written as JSON null. deserialize reads an
            // absent member back as null, so a request with only idToken set round-trips to the
            // same values.
            value.requestedScopes?.let { scopes -> put("requestedScopes", JsonArray(scopes.map { JsonPrimitive(it) })) }
            value.idToken?.let { put("idToken", it) }
            value.foreignToken?.let { put("foreignToken", it) }
            value.extraClaims?.let { put("extraClaims", map(it)) }
            value.clientAssertionProvider?.let {
                put("clientAssertionProvider", buildJsonObject {
                    put("action", it.action)
                    put("packageName", it.packageName)
                    put("className", it.className)
                    put("parametersKey", it.parametersKey)
                    put("parameters", map(it.parameters))
                    put("responseAction", it.responseAction)
                })
            }
        })
    }
}
