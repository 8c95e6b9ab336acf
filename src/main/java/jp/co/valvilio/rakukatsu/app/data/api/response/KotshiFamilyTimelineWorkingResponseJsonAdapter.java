/*
 * Converts a JSON object with one integer "step_cnt" to FamilyTimelineWorkingResponse and back.
 * Reading requires that key with a non-null number and throws otherwise. Writing always emits the
 * key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiFamilyTimelineWorkingResponseJsonAdapter extends NamedJsonAdapter<FamilyTimelineWorkingResponse> {
    public KotshiFamilyTimelineWorkingResponseJsonAdapter() {
        super("KotshiJsonAdapter(FamilyTimelineWorkingResponse)");
    }

    /**
     * Option index 0 matches "step_cnt". Any other name makes selectName return -1, which sends it
     * to the default branch.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "step_cnt"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.FamilyTimelineWorkingResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        int step_cnt = 0;
        // Records whether a number was actually read, because the primitive's default 0 cannot
        // tell an absent key from an explicit 0.
        boolean step_cnt$mutable = false;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    // A JSON null is consumed but leaves the flag false, so {"step_cnt": null}
                    // fails just as an absent key does.
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    step_cnt = reader.nextInt();
                    step_cnt$mutable = true;
                    break;
                }
                default: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        StringBuilder missing = null;
        // Example: {"steps": 5} arrives here with the flag false and ends in a
        // NullPointerException naming "step_cnt".
        if(!step_cnt$mutable) {
            missing = KotshiUtils.appendNullableError(null, "step_cnt");
        }

        if(missing != null) {
            throw new java.lang.NullPointerException(missing.toString());
        }

        return new FamilyTimelineWorkingResponse(
            step_cnt);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.FamilyTimelineWorkingResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("step_cnt");
        writer.value(value.getStep_cnt());
        writer.endObject();
    }
}
