/*
 * Converts a JSON object with the keys id, achieved_flag, review_dialog_flag and
 * premium_dialog_flag to and from SleepTimePostResponse, using Moshi's streaming reader and
 * writer. fromJson walks the object once, matches each key against OPTIONS and keeps each value in
 * a local variable. It builds the result only after the closing brace, and it throws if id never
 * got a non-null value. toJson writes the same four keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiSleepTimePostResponseJsonAdapter extends NamedJsonAdapter<SleepTimePostResponse> {
	/**
	 * The case numbers in fromJson are the indices of these names, so reordering or inserting a
	 * name means renumbering the switch.
	 */
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("id", "achieved_flag", "review_dialog_flag", "premium_dialog_flag");


	public KotshiSleepTimePostResponseJsonAdapter() {
		super("KotshiJsonAdapter(SleepTimePostResponse)");
	}

	@Override
	public SleepTimePostResponse fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		// id is a primitive int, so started$id records whether a real value was read, since the
		// int itself can't be null; a JSON null for id leaves started$id false.
		int int$id = 0;
		boolean started$id = false;
		boolean present$achieved_flag = false;
		Boolean value$achieved_flag = null;
		boolean present$review_dialog_flag = false;
		Boolean value$review_dialog_flag = null;
		boolean present$premium_dialog_flag = false;
		Boolean value$premium_dialog_flag = null;
		while (reader.hasNext()) {
			switch (reader.selectName(OPTIONS)) {
				case 0:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						int$id = reader.nextInt();
						started$id = true;
					}
					break;
				case 1:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$achieved_flag = reader.nextBoolean();
						present$achieved_flag = true;
					}
					break;
				case 2:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$review_dialog_flag = reader.nextBoolean();
						present$review_dialog_flag = true;
					}
					break;
				case 3:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$premium_dialog_flag = reader.nextBoolean();
						present$premium_dialog_flag = true;
					}
					break;
				case -1:
				default:
					// Keys that are not in OPTIONS, such as an added server field, are skipped
					// together with their value instead of making the read fail.
					reader.skipName();
					reader.skipValue();

			}
		}
		reader.endObject();
		StringBuilder error = null;
		// A missing or null id ends in a NullPointerException naming "id". For example,
		// {"achieved_flag":true} throws, while {"id":5} yields id 5 and three null flags.
		if (!started$id) {
			error = KotshiUtils.appendNullableError(error, "id");
		}
		if (error != null) {
			throw new NullPointerException(error.toString());
		}
		return new SleepTimePostResponse(int$id, (present$achieved_flag ? value$achieved_flag : null), (present$review_dialog_flag ? value$review_dialog_flag : null), (present$premium_dialog_flag ? value$premium_dialog_flag : null));
	}

	@Override
	public void toJson(JsonWriter writer, SleepTimePostResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("id");
		writer.value(value.getId());
		writer.name("achieved_flag");
		writer.value(value.getAchieved_flag());
		writer.name("review_dialog_flag");
		writer.value(value.getReview_dialog_flag());
		writer.name("premium_dialog_flag");
		writer.value(value.getPremium_dialog_flag());
		writer.endObject();
	}
}
