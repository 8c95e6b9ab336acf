/*
 * Converts an object with eight keys to and from WalkingStampResponse. The keys are a stamp_status
 * string, a yesterday string, three integer counts, two flags and a stamps array. Every field is
 * nullable and none is checked, so fromJson never fails on missing keys, and each absent or null
 * value reaches the constructor as null. The stamps array goes through a
 * List<RewardStampsResponse> adapter fetched from Moshi in the constructor. toJson writes all
 * eight keys in the same order as OPTIONS.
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

public final class KotshiWalkingStampResponseJsonAdapter extends NamedJsonAdapter<WalkingStampResponse> {
	/**
	 * Switch cases 0 to 7 match these positions one for one, and stamps at index 7 is the only key
	 * that is not a scalar.
	 */
	private final static JsonReader.Options OPTIONS = JsonReader.Options.of("stamp_status", "yesterday", "yesterday_steps", "until_reward", "continuous", "ad_display_flag", "other_popup_flag", "stamps");

	private final JsonAdapter<List<RewardStampsResponse>> adapter0;

	public KotshiWalkingStampResponseJsonAdapter(Moshi moshi) {
		super("KotshiJsonAdapter(WalkingStampResponse)");
		this.adapter0 = moshi.adapter(Types.newParameterizedType(List.class, RewardStampsResponse.class));
	}

	@Override
	public WalkingStampResponse fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull();
		}
		reader.beginObject();
		String value$stamp_status = null;
		String value$yesterday = null;
		// The boxed Integer and Boolean locals let null stand for "not sent", so no presence flags
		// are needed here.
		Integer value$yesterday_steps = null;
		Integer value$until_reward = null;
		Integer value$continuous = null;
		Boolean value$ad_display_flag = null;
		Boolean value$other_popup_flag = null;
		List<RewardStampsResponse> value$stamps = null;
		while (reader.hasNext()) {
			switch (reader.selectName(OPTIONS)) {
				case 0:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$stamp_status = reader.nextString();
					}
					break;
				case 1:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$yesterday = reader.nextString();
					}
					break;
				case 2:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$yesterday_steps = reader.nextInt();
					}
					break;
				case 3:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$until_reward = reader.nextInt();
					}
					break;
				case 4:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$continuous = reader.nextInt();
					}
					break;
				case 5:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$ad_display_flag = reader.nextBoolean();
					}
					break;
				case 6:
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.nextNull();
					} else {
						value$other_popup_flag = reader.nextBoolean();
					}
					break;
				case 7:
					// The array value, a null token included, is read entirely by adapter0, so
					// this case has no null peek of its own.
					value$stamps = this.adapter0.fromJson(reader);
					break;
				case -1:
				default:
					reader.skipName();
					reader.skipValue();

			}
		}
		reader.endObject();
		// For example, {"stamp_status":"s","continuous":3} yields status "s", continuous 3 and
		// null for the other six fields.
		return new WalkingStampResponse(value$stamp_status, value$yesterday, value$yesterday_steps, value$until_reward, value$continuous, value$ad_display_flag, value$other_popup_flag, value$stamps);
	}

	@Override
	public void toJson(JsonWriter writer, WalkingStampResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("stamp_status");
		// Null fields are still passed to writer.value, so whether they appear as JSON null
		// depends on the writer's serializeNulls setting.
		writer.value(value.getStamp_status());
		writer.name("yesterday");
		writer.value(value.getYesterday());
		writer.name("yesterday_steps");
		writer.value(value.getYesterday_steps());
		writer.name("until_reward");
		writer.value(value.getUntil_reward());
		writer.name("continuous");
		writer.value(value.getContinuous());
		writer.name("ad_display_flag");
		writer.value(value.getAd_display_flag());
		writer.name("other_popup_flag");
		writer.value(value.getOther_popup_flag());
		writer.name("stamps");
		this.adapter0.toJson(writer, value.getStamps());
		writer.endObject();
	}
}
