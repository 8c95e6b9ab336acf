/*
 * Parses a JSON string into a LocalDate using a pattern given at construction, turning any parse
 * failure into null instead of an exception.
 */
package jp.co.valvilio.api.rae.memberinformation;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.threeten.bp.LocalDate;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class RequestUtils$LocalDateDeserializer implements JsonDeserializer<LocalDate> {
    public String pattern;

    public RequestUtils$LocalDateDeserializer(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public LocalDate deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        LocalDate localDate;
        // The formatter is rebuilt from the public pattern field on every call, so a changed
        // pattern takes effect on the next value. An invalid pattern throws
        // IllegalArgumentException, which is not caught.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(this.pattern);
        String text = json.getAsString();
        try {
            localDate = formatter.parse(text, LocalDate.FROM);
        } catch (DateTimeParseException unused) {
            // Empty text also yields null but without the warning, so blank dates pass quietly
            // while malformed ones are logged.
            if (!TextUtils.isEmpty(text)) {
                Log.w("RequestUtils", "Unable to parse the date text. Check the format.");
            }
            localDate = null;
        }
        return localDate;
    }
}
