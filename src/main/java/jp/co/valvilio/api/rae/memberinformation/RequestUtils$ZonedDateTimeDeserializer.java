/*
 * Parses 'yyyy-MM-dd HH:mm:ss' text, with an optional one-digit fraction, into a local date-time
 * and attaches the Japan zone. It returns null instead of throwing when the text does not match.
 */
package jp.co.valvilio.api.rae.memberinformation;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Objects;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.DateTimeParseException;

public class RequestUtils$ZonedDateTimeDeserializer implements JsonDeserializer<ZonedDateTime> {
    public DateTimeFormatter formatter;

    public RequestUtils$ZonedDateTimeDeserializer() {
        DateTimeFormatterBuilder formatterBuilder = new DateTimeFormatterBuilder();
        // One formatter is built per instance and reused on every call. The fraction section is
        // optional, so text without a '.' suffix also parses.
        formatterBuilder.appendPattern("yyyy-MM-dd HH:mm:ss");
        formatterBuilder.optionalStart();
        formatterBuilder.appendLiteral(".");
        // A single S accepts exactly one fraction digit, so a seconds part like '56.5' parses,
        // while '56.75' leaves unparsed text and yields null.
        formatterBuilder.appendPattern("S");
        formatterBuilder.optionalEnd();
        this.formatter = formatterBuilder.toFormatter();
    }

    @Override
    public ZonedDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ZonedDateTime zonedDateTime;
        String text = json.getAsString();
        try {
            LocalDateTime localDateTime = this.formatter.parse(text, LocalDateTime.FROM);
            // Japan is a region ID in the time-zone database, and the parsed wall-clock time is
            // read as local time there.
            ZoneId zone = ZoneId.of("Japan");
            Objects.requireNonNull(localDateTime);
            zonedDateTime = ZonedDateTime.of(localDateTime, zone);
        } catch (DateTimeParseException unused) {
            // Empty text gives null without logging, while other unparsable text is logged before
            // null is returned.
            if (!TextUtils.isEmpty(text)) {
                Log.w("RequestUtils", "Unable to parse the date text. Check the format.");
            }
            zonedDateTime = null;
        }
        return zonedDateTime;
    }
}
