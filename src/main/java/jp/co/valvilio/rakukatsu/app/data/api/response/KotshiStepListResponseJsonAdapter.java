/*
 * Maps a step list object (target, display_target, message_display_flag and a data array) to
 * StepListResponse and back. The scalar keys are read directly from the stream. The data array is
 * handed to a List<StepResponse> adapter obtained from Moshi in the constructor, so each element
 * goes through the adapter Moshi holds for StepResponse. After the object closes,
 * message_display_flag must have been seen with a non-null value, or parsing fails.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

public final class KotshiStepListResponseJsonAdapter extends NamedJsonAdapter<StepListResponse> {
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("target", "display_target", "message_display_flag", "data");

	/**
	 * The adapter is looked up once per instance, and every fromJson and toJson call on this
	 * adapter reuses it.
	 */
	private final JsonAdapter<List<StepResponse>> adapter0;

	public KotshiStepListResponseJsonAdapter(Moshi moshi) {
		super("KotshiJsonAdapter(StepListResponse)");
		this.adapter0 = moshi.adapter(Types.newParameterizedType(List.class, StepResponse.class));
	}

	@Override
	public StepListResponse fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		String value$target = null;
		boolean present$target = false;
		String value$display_target = null;
		boolean present$display_target = false;
		// The flag is a primitive boolean, and its default false can't be told apart from a false
		// that was actually sent; present$message_display_flag tracks whether a value was read.
		boolean value$message_display_flag = false;
		boolean present$message_display_flag = false;
		List<StepResponse> value$data = null;
		while (reader.hasNext()) {
			switch (reader.selectName(OPTIONS)) {
				case 0:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$target = reader.nextString();
						present$target = true;
					}
					break;
				case 1:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$display_target = reader.nextString();
						present$display_target = true;
					}
					break;
				case 2:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$message_display_flag = reader.nextBoolean();
						present$message_display_flag = true;
					}
					break;
				case 3:
					// There is no null peek here: the current value, a null token included, is
					// left entirely to adapter0, and an absent data key leaves the list null.
					value$data = this.adapter0.fromJson(reader);
					break;
				case -1:
				default:
					reader.skipName();
					reader.skipValue();

			}
		}
		reader.endObject();
		StringBuilder error = null;
		// For example, {"data":[]} throws naming "message_display_flag", while
		// {"message_display_flag":false} gives false with null target, display_target and data.
		if (!present$message_display_flag) {
			error = KotshiUtils.appendNullableError(error, "message_display_flag");
		}
		if (error != null) {
			throw new NullPointerException(error.toString());
		}
		return new StepListResponse((present$target ? value$target : null), (present$display_target ? value$display_target : null), value$message_display_flag, value$data);
	}

	@Override
	public void toJson(JsonWriter writer, StepListResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("target");
		writer.value(value.getTarget());
		writer.name("display_target");
		writer.value(value.getDisplay_target());
		writer.name("message_display_flag");
		writer.value(value.getMessage_display_flag());
		writer.name("data");
		this.adapter0.toJson(writer, value.getData());
		writer.endObject();
	}
}
