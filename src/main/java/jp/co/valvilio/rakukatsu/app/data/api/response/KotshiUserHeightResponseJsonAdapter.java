/*
 * Reads and writes UserHeightResponse from an object with id, user_id, body_height, created_at and
 * updated_at. The three numeric fields are primitives and are required; the two timestamps are
 * optional strings. fromJson records each required field with a started flag. After the object
 * closes, it gathers every missing field into a single message before throwing, so the caller sees
 * all the gaps at once. toJson writes the five keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiUserHeightResponseJsonAdapter extends NamedJsonAdapter<UserHeightResponse> {
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("id", "user_id", "body_height", "created_at", "updated_at");


	public KotshiUserHeightResponseJsonAdapter() {
		super("KotshiJsonAdapter(UserHeightResponse)");
	}

	@Override
	public UserHeightResponse fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		// The primitive locals start at zero, so the started flags are the only way to tell a real
		// 0 from a missing key.
		int int$id = 0;
		boolean started$id = false;
		int int$user_id = 0;
		boolean started$user_id = false;
		double double$body_height = 0.0d;
		boolean started$body_height = false;
		String value$created_at = null;
		boolean present$created_at = false;
		String value$updated_at = null;
		boolean present$updated_at = false;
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
						int$user_id = reader.nextInt();
						started$user_id = true;
					}
					break;
				case 2:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						// body_height is read with nextDouble, so an integer such as 170 arrives
						// as 170.0.
						double$body_height = reader.nextDouble();
						started$body_height = true;
					}
					break;
				case 3:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$created_at = reader.nextString();
						present$created_at = true;
					}
					break;
				case 4:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$updated_at = reader.nextString();
						present$updated_at = true;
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
		// Each check appends to the message instead of throwing, building one StringBuilder. For
		// example, {"id":1} fails once, with a message naming both user_id and body_height.
		if (!started$id) {
			error = KotshiUtils.appendNullableError(error, "id");
		}
		if (!started$user_id) {
			error = KotshiUtils.appendNullableError(error, "user_id");
		}
		if (!started$body_height) {
			error = KotshiUtils.appendNullableError(error, "body_height");
		}
		// If error is still null, all three primitives were set from non-null values, so the zero
		// defaults never reach the constructor.
		if (error != null) {
			throw new NullPointerException(error.toString());
		}
		// created_at and updated_at pass through as null when they are absent or sent as null.
		return new UserHeightResponse(int$id, int$user_id, double$body_height, (present$created_at ? value$created_at : null), (present$updated_at ? value$updated_at : null));
	}

	@Override
	public void toJson(JsonWriter writer, UserHeightResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("id");
		writer.value(value.getId());
		writer.name("user_id");
		writer.value(value.getUser_id());
		writer.name("body_height");
		writer.value(value.getBody_height());
		writer.name("created_at");
		writer.value(value.getCreated_at());
		writer.name("updated_at");
		writer.value(value.getUpdated_at());
		writer.endObject();
	}
}
