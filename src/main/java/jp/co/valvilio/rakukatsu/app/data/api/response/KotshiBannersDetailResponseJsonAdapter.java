package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Both URLs are optional. They stay null when absent or JSON null, so no missing-field error can
 * be raised.
 */
public final class KotshiBannersDetailResponseJsonAdapter extends NamedJsonAdapter<BannersDetailResponse> {
    /**
     * Each index here is the case number in fromJson: 0 is image_url and 1 is link_url.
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
        if (reader.G() == JsonReader.Token.NULL) {
            return reader.D();
        }

        reader.b();
        String image_url = null;
        String link_url = null;

        while (reader.n()) {
            switch (reader.L(OPTIONS)) {
                case 0:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        image_url = reader.F();
                    }
                    break;
                    
                case 1:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        link_url = reader.F();
                    }
                    break;
                    
                default:
                    reader.A();
                    reader.R();
                    break;
            }
        }
        reader.k();
        
        return new BannersDetailResponse(image_url, link_url);
    }

    @Override
    public void toJson(JsonWriter writer, BannersDetailResponse value) throws IOException {
        if (value == null) {
            writer.u();
            return;
        }
        
        // Both members are always written, null ones included, in the same order as OPTIONS.
        writer.b();
        writer.s("image_url");
        writer.I(value.getImage_url());
        
        writer.s("link_url");
        writer.I(value.getLink_url());
        
        writer.l();
    }
}
