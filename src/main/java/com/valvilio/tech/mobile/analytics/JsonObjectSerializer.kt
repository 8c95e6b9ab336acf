/*
 * Lets Gson serialize an org.json JSONObject by writing it to JSON text and parsing that text back
 * into a Gson element tree.
 */
package com.valvilio.tech.mobile.analytics

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * GSON serializer for Android JSONObject.
 */
internal class JsonObjectSerializer : JsonSerializer<JSONObject> {
    override fun serialize(src: JSONObject?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null src becomes the text "null" through Kotlin's nullable toString, which parses to
        // JsonNull.
        return JsonParser.parseString(src.toString())
    }
}
