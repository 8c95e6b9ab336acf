/*
 * Converts a JSON object with "display_flag" and "meta" to FetchOtherAdResponse and back. Neither
 * key is required: absent or null values stay null, so {} yields an object with both fields null.
 * The "meta" object goes through an adapter for OtherAdMetaDataResponse taken from the Moshi
 * instance given to the constructor.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiFetchOtherAdResponseJsonAdapter extends NamedJsonAdapter<FetchOtherAdResponse> {
    /**
     * Obtained once from Moshi and reused for every read and write of "meta".
     */
    private final JsonAdapter<OtherAdMetaDataResponse> metaAdapter;

    public KotshiFetchOtherAdResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FetchOtherAdResponse)");
        this.metaAdapter = moshi.adapter(OtherAdMetaDataResponse.class);
    }

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "display_flag", 
        "meta"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.FetchOtherAdResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        // A boxed Boolean lets an absent flag remain null instead of defaulting to false.
        java.lang.Boolean display_flag = null;
        jp.co.valvilio.rakukatsu.app.data.api.response.OtherAdMetaDataResponse meta = null;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    display_flag = reader.nextBoolean();
                    break;
                }
                case 1: {
                    // The value is handed to the nested adapter whatever its token, so a null
                    // "meta" is resolved by that adapter.
                    meta = this.metaAdapter.fromJson(reader);
                    break;
                }
                default: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }

        // No required-key check follows, and the object is built from whatever was read.
        reader.endObject();

        return new FetchOtherAdResponse(
            display_flag, 
            meta);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.FetchOtherAdResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("display_flag");
        // A null flag is passed to the writer as null rather than being written as false.
        writer.value(value.getDisplay_flag());
        writer.name("meta");
        this.metaAdapter.toJson(writer, value.getMeta());
        writer.endObject();
    }
}
