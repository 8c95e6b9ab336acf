/*
 * Converts one entry with a date string and a steps count to and from StepResponse. Neither key is
 * required: fromJson starts both at null, fills in whichever appear with non-null values, skips
 * other keys and never throws for missing data.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiStepResponseJsonAdapter extends NamedJsonAdapter<StepResponse> {
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("date", "steps");


	public KotshiStepResponseJsonAdapter() {
		super("KotshiJsonAdapter(StepResponse)");
	}

	@Override
	public StepResponse fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		String value$date = null;
		Integer value$steps = null;
		while (reader.hasNext()) {
			switch (reader.selectName(OPTIONS)) {
				case 0:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$date = reader.nextString();
					}
					break;
				case 1:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						// nextInt rejects a number that can't be represented exactly as an int,
						// such as 1.5, with a Moshi exception rather than rounding it.
						value$steps = reader.nextInt();
					}
					break;
				case -1:
				default:
					reader.skipName();
					reader.skipValue();

			}
		}
		reader.endObject();
		// For example, {} or {"date":null} yields StepResponse(null, null).
		return new StepResponse(value$date, value$steps);
	}

	@Override
	public void toJson(JsonWriter writer, StepResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("date");
		writer.value(value.getDate());
		writer.name("steps");
		writer.value(value.getSteps());
		writer.endObject();
	}
}
