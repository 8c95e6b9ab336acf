/*
 * Lets Gson write org.json JSONObject values as real JSON trees rather than as reflected fields,
 * by printing the object with toString and reparsing the text with JsonParser.parseString.
 */
package analytics.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class JsonObjectSerializer implements JsonSerializer<JSONObject> {

    public final static JsonParser parser = new JsonParser();

    @Override
    public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {
        return JsonParser.parseString(src.toString());
    }
}
