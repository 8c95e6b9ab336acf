/*
 * Converts a genre tree node (id, genre_name, depth, children) to and from SubGenreResponse. The
 * children array has SubGenreResponse as its element type, so adapter0 hands each child back to
 * Moshi's adapter for this same type, and nesting continues as deep as the input goes. No field is
 * required: absent or null scalars become null, and unknown keys are skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

public final class KotshiSubGenreResponseJsonAdapter extends NamedJsonAdapter<SubGenreResponse> {
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("id", "genre_name", "depth", "children");

	private final JsonAdapter<List<SubGenreResponse>> adapter0;

	public KotshiSubGenreResponseJsonAdapter(Moshi moshi) {
		super("KotshiJsonAdapter(SubGenreResponse)");
		// The element type is this class itself, so the one adapter covers a tree of any depth.
		this.adapter0 = moshi.adapter(Types.newParameterizedType(List.class, SubGenreResponse.class));
	}

	@Override
	public SubGenreResponse fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		Integer value$id = null;
		String value$genre_name = null;
		Integer value$depth = null;
		List<SubGenreResponse> value$children = null;
		while (reader.hasNext()) {
			switch (reader.selectName(OPTIONS)) {
				case 0:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$id = reader.nextInt();
					}
					break;
				case 1:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$genre_name = reader.nextString();
					}
					break;
				case 2:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$depth = reader.nextInt();
					}
					break;
				case 3:
					// The array is read without a null peek, so how "children":null is treated
					// depends on adapter0; a leaf with no children key keeps a null list.
					value$children = this.adapter0.fromJson(reader);
					break;
				case -1:
				default:
					reader.skipName();
					reader.skipValue();

			}
		}
		reader.endObject();
		// For example, {"id":3,"genre_name":"a"} gives id 3, name "a", a null depth and null
		// children.
		return new SubGenreResponse(value$id, value$genre_name, value$depth, value$children);
	}

	@Override
	public void toJson(JsonWriter writer, SubGenreResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("id");
		writer.value(value.getId());
		writer.name("genre_name");
		writer.value(value.getGenre_name());
		writer.name("depth");
		writer.value(value.getDepth());
		writer.name("children");
		this.adapter0.toJson(writer, value.getChildren());
		writer.endObject();
	}
}
