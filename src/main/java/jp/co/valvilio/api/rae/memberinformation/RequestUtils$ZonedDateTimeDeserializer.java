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
        // Built once per deserializer instance and reused for every call.
        DateTimeFormatterBuilder formatterBuilder = new DateTimeFormatterBuilder();
        formatterBuilder.h("yyyy-MM-dd HH:mm:ss");
        formatterBuilder.p();
        formatterBuilder.e(".");
        formatterBuilder.h("S");
        formatterBuilder.o();
        this.formatter = formatterBuilder.q();
    }

    @Override
    public ZonedDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ZonedDateTime zonedDateTime;
        String text = json.f();
        try {
            // The text carries no zone. The zone always comes from the id "Japan" below.
            LocalDateTime localDateTime = (LocalDateTime) this.formatter.d(text, LocalDateTime.f);
            ZoneId zone = ZoneId.o("Japan");
            // A null parse result throws NullPointerException here, which the
            // DateTimeParseException handler does not catch.
            Objects.requireNonNull(localDateTime);
            zonedDateTime = ZonedDateTime.G(localDateTime, zone);
        } catch (DateTimeParseException unused) {
            if (!TextUtils.isEmpty(text)) {
                Log.w("RequestUtils", "Unable to parse the date text. Check the format.");
            }
            zonedDateTime = null;
        }
        return zonedDateTime;
    }
}
