/*
 * Reads and writes WeightDeleteResponse, whose only key is a required boolean named result.
 * fromJson skips any other key, and once the object closes it throws unless result was present
 * with a non-null value. toJson writes that one key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiWeightDeleteResponseJsonAdapter extends NamedJsonAdapter<WeightDeleteResponse> {
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("result");


	public KotshiWeightDeleteResponseJsonAdapter() {
		super("KotshiJsonAdapter(WeightDeleteResponse)");
	}

	@Override
	public WeightDeleteResponse fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		// The primitive default false can't be told apart from a false that was actually sent, so
		// present$result tracks whether a value was read.
		boolean value$result = false;
		boolean present$result = false;
		while (reader.hasNext()) {
			switch (reader.selectName(OPTIONS)) {
				case 0:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$result = reader.nextBoolean();
						present$result = true;
					}
					break;
				case -1:
				default:
					reader.skipName();
					reader.skipValue();

			}
		}
		reader.endObject();
		StringBuilder error = null;
		// For example, {"result":null} and {} both throw naming "result", while {"result":false}
		// returns false.
		if (!present$result) {
			error = KotshiUtils.appendNullableError(error, "result");
		}
		if (error != null) {
			throw new NullPointerException(error.toString());
		}
		return new WeightDeleteResponse(value$result);
	}

	@Override
	public void toJson(JsonWriter writer, WeightDeleteResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("result");
		writer.value(value.getResult());
		writer.endObject();
	}
}
