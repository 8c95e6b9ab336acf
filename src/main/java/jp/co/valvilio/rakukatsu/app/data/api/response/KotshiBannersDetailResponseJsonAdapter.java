/*
 * Moshi adapter for BannersDetailResponse, reading and writing image_url and link_url. Neither
 * member is required, so fromJson never throws for a missing member.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiBannersDetailResponseJsonAdapter extends NamedJsonAdapter<BannersDetailResponse> {
    /**
     * The order of these names fixes the case indices 0 and 1 used in fromJson.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "image_url",
            "link_url"
    );

    public KotshiBannersDetailResponseJsonAdapter() {
        super("KotshiJsonAdapter(BannersDetailResponse)");
    }

    @Override
    public BannersDetailResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        String image_url = null;
        String link_url = null;

        // A key that is missing, or set to JSON null, leaves its local as null; a non-string value
        // makes nextString throw.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        image_url = reader.nextString();
                    }
                    break;
                    
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        link_url = reader.nextString();
                    }
                    break;
                    
                default:
                    // Members outside OPTIONS are skipped along with their values.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        
        // Both arguments can be null here, for example when the input is an empty object {}.
        return new BannersDetailResponse(image_url, link_url);
    }

    @Override
    public void toJson(JsonWriter writer, BannersDetailResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        writer.name("image_url");
        // toJson always writes both names, using JSON null for null fields.
        writer.value(value.getImage_url());
        
        writer.name("link_url");
        writer.value(value.getLink_url());
        
        writer.endObject();
    }
}
