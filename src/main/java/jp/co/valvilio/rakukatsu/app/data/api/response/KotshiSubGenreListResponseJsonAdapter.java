/*
 * Wraps a single data array of SubGenreResponse items. fromJson passes the value under "data" to a
 * List<SubGenreResponse> adapter from Moshi and ignores every other key. toJson writes that one
 * key back through the same adapter.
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

public final class KotshiSubGenreListResponseJsonAdapter extends NamedJsonAdapter<SubGenreListResponse> {
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("data");

	private final JsonAdapter<List<SubGenreResponse>> adapter0;

	public KotshiSubGenreListResponseJsonAdapter(Moshi moshi) {
		super("KotshiJsonAdapter(SubGenreListResponse)");
		this.adapter0 = moshi.adapter(Types.newParameterizedType(List.class, SubGenreResponse.class));
	}

	@Override
	public SubGenreListResponse fromJson(JsonReader reader) throws IOException {
		// A JSON null in place of the whole object is consumed and returned as null, not as an
		// empty response.
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		List<SubGenreResponse> value$data = null;
		while (reader.hasNext()) {
			switch (reader.selectName(OPTIONS)) {
				case 0:
					// There is no peek here, so null handling for the array is left to adapter0;
					// if data never appears, the result holds a null list.
					value$data = this.adapter0.fromJson(reader);
					break;
				case -1:
				default:
					reader.skipName();
					reader.skipValue();

			}
		}
		reader.endObject();
		// For example, {"other":1} gives SubGenreListResponse(null).
		return new SubGenreListResponse(value$data);
	}

	@Override
	public void toJson(JsonWriter writer, SubGenreListResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("data");
		this.adapter0.toJson(writer, value.getData());
		writer.endObject();
	}
}
