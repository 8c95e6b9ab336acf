/*
 * Maps a JSON object with an integer "id" and a string "genre_name" to GenreResponse and back.
 * Both fields are optional and stay null when absent or null. Parsing therefore fails only on
 * values the reader cannot convert, such as "abc" for id.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiGenreResponseJsonAdapter extends NamedJsonAdapter<GenreResponse> {
    public KotshiGenreResponseJsonAdapter() {
        super("KotshiJsonAdapter(GenreResponse)");
    }

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "id", 
        "genre_name"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.GenreResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        // Boxed types let an absent id stay null instead of 0.
        java.lang.Integer id = null;
        java.lang.String genre_name = null;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    // nextInt throws on a number with a fraction, such as 1.5, or one outside the
                    // int range, rather than truncating it.
                    id = reader.nextInt();
                    break;
                }
                case 1: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    genre_name = reader.nextString();
                    break;
                }
                // Unmatched names are skipped together with their values, so unknown keys are
                // ignored.
                default: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();

        return new GenreResponse(
            id, 
            genre_name);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.GenreResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        // Both keys are always written, and null fields are passed to the writer's null handling
        // rather than being dropped here.
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("genre_name");
        writer.value(value.getGenre_name());
        writer.endObject();
    }
}
