/*
 * Reads and writes SleepTimeResponse from an object with id, date, target and sleeping_time, where
 * date is the only required field. fromJson collects values by key in any order and skips unknown
 * keys. It checks for date only after the object is closed. toJson emits all four keys in a fixed
 * order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiSleepTimeResponseJsonAdapter extends NamedJsonAdapter<SleepTimeResponse> {
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("id", "date", "target", "sleeping_time");


	public KotshiSleepTimeResponseJsonAdapter() {
		super("KotshiJsonAdapter(SleepTimeResponse)");
	}

	@Override
	public SleepTimeResponse fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		// Here id is a nullable Integer, so an absent or null id simply reaches the constructor as
		// null.
		Integer value$id = null;
		boolean started$id = false;
		String value$target = null;
		boolean present$target = false;
		String value$date = null;
		String value$sleeping_time = null;
		boolean present$sleeping_time = false;
		while (reader.hasNext()) {
			switch (reader.selectName(OPTIONS)) {
				case 0:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$id = reader.nextInt();
						started$id = true;
					}
					break;
				case 1:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						// date has no presence flag, so the null check after the loop serves as
						// the required-field test.
						value$date = reader.nextString();
					}
					break;
				case 2:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$target = reader.nextString();
						present$target = true;
					}
					break;
				case 3:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$sleeping_time = reader.nextString();
						present$sleeping_time = true;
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
		// A missing date and an explicit "date":null both leave value$date null and raise a
		// NullPointerException naming "date". For example, {"id":1,"date":"d"} succeeds, with null
		// target and null sleeping_time.
		if (value$date == null) {
			error = KotshiUtils.appendNullableError(error, "date");
		}
		if (error != null) {
			throw new NullPointerException(error.toString());
		}
		return new SleepTimeResponse((started$id ? value$id : null), value$date, (present$target ? value$target : null), (present$sleeping_time ? value$sleeping_time : null));
	}

	@Override
	public void toJson(JsonWriter writer, SleepTimeResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("id");
		writer.value(value.getId());
		writer.name("date");
		writer.value(value.getDate());
		writer.name("target");
		writer.value(value.getTarget());
		writer.name("sleeping_time");
		writer.value(value.getSleeping_time());
		writer.endObject();
	}
}
