/*
 * Converts JSON objects with the keys accepted_flag and storage_path into
 * HealthCareTermsStatusResponse, and back, using Moshi's streaming reader and writer. fromJson
 * keeps each value in a local. It constructs the response only after confirming that accepted_flag
 * held a real boolean. toJson writes both keys in the same order as the option table.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHealthCareTermsStatusResponseJsonAdapter extends NamedJsonAdapter<HealthCareTermsStatusResponse> {
    /**
     * selectName returns the position of the matched string, so accepted_flag is case 0 and
     * storage_path is case 1. Reordering these strings means renumbering the switch cases.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("accepted_flag", "storage_path");

    public KotshiHealthCareTermsStatusResponseJsonAdapter() {
        super("KotshiJsonAdapter(HealthCareTermsStatusResponse)");
    }

    @Override
    public HealthCareTermsStatusResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        // A JSON null in place of the whole object yields a null result instead of an error.
        if (reader.peek() == token) {
            return (HealthCareTermsStatusResponse) reader.nextNull();
        }
        reader.beginObject();
        String storage_path = null;
        StringBuilder __missingProperties = null;
        boolean __accepted_flag = false;
        // A primitive boolean defaults to false, so this flag records whether a value was actually
        // read. An explicit {"accepted_flag":null} leaves it at 0 and is treated as missing.
        int __accepted_flagBitmask = 0;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __accepted_flag = reader.nextBoolean();
                        __accepted_flagBitmask = 0 | 1;
                        break;
                    }
                case 1:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        storage_path = reader.nextString();
                        break;
                    }
                default:
                    // selectName returns -1 without consuming an unknown key, so the name must be
                    // skipped before its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // {"storage_path":"a"} throws a NullPointerException naming accepted_flag.
        // {"accepted_flag":true} builds a response of (true, null), because storage_path may stay
        // null.
        if (__accepted_flagBitmask != 1) {
            __missingProperties = KotshiUtils.appendNullableError(null, "accepted_flag");
        }
        if (__missingProperties == null) {
            return new HealthCareTermsStatusResponse(__accepted_flag, storage_path);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, HealthCareTermsStatusResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("accepted_flag");
        writer.value(value.getAccepted_flag());
        writer.name("storage_path");
        writer.value(value.getStorage_path());
        writer.endObject();
    }
}
