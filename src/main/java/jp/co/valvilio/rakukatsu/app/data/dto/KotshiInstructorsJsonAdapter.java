/*
 * Reads and writes an instructor object with the JSON keys "role" and "instructor_name". Both must
 * be present and non-null, and a missing or null one causes a NullPointerException naming the
 * absent properties.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class KotshiInstructorsJsonAdapter extends NamedJsonAdapter<Instructors> {
    /**
     * Positions here are the case labels in fromJson, so "instructor_name" is case 1.
     */
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of("role", "instructor_name");

    public KotshiInstructorsJsonAdapter() {
        super("KotshiJsonAdapter(Instructors)");
    }

    @Override
    public Instructors fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String role = null;
        // Both properties are Strings, so null marks absence and no *_set flags are needed. An
        // explicit JSON null leaves the local null and fails validation.
        String instructorName = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        role = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        instructorName = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                // An unmatched name stays in the reader after selectName, so it is skipped first,
                // then its value.
                case -1:
                    // unknown key: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        StringBuilder exception_message = null;
        if (role == null) {
            exception_message = KotshiUtils.appendNullableError(null, "role");
        }
        // The message names this property "instructorName", the Java-side name, not the JSON key
        // "instructor_name". For example, {"role":"x"} throws naming only instructorName.
        if (instructorName == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "instructorName");
        }
        if (exception_message == null) {
            return new Instructors(role, instructorName);
        }
        throw new NullPointerException(exception_message.toString());
    }

    /**
     * The output uses the JSON key "instructor_name", so whatever is written here can be read back
     * by fromJson.
     */
    @Override
    public void toJson(JsonWriter writer, Instructors value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("role");
        writer.value(value.getRole());
        writer.name("instructor_name");
        writer.value(value.getInstructorName());
        writer.endObject();
    }
}
