/*
 * Converts between JSON objects and RewardStamps values using Moshi's streaming reader and writer.
 * fromJson reads stampDate as a string and rewardStampFlag as a boolean, skips other keys, and
 * throws unless both were present and non-null. toJson writes both names back in that order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/** JsonAdapter for {@link RewardStamps}. */
public final class KotshiRewardStampsJsonAdapter extends NamedJsonAdapter<RewardStamps> {
  /**
   * Index 0 and 1 here are the case numbers in fromJson.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("stampDate", "rewardStampFlag");

  public KotshiRewardStampsJsonAdapter() {
    super("KotshiJsonAdapter(RewardStamps)");
  }

  @Override
  public RewardStamps fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // stampDate uses null for unset; rewardStampFlag is a primitive, so isSet records whether a
    // boolean was actually read, keeping false distinct from absent.
    java.lang.String temp_stampDate = null;
    boolean temp_rewardStampFlag = false;
    boolean isSet_temp_rewardStampFlag = false;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // stampDate is kept as the raw string without parsing; nextString also returns a number
          // token as its text.
          temp_stampDate = reader.nextString();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextBoolean accepts only a true or false token; a string or number makes the read
          // fail.
          temp_rewardStampFlag = reader.nextBoolean();
          isSet_temp_rewardStampFlag = true;
          break;
        }
        default: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Both fields are required: {"stampDate":"x"} fails naming rewardStampFlag, and {} names both
    // in one NullPointerException.
    StringBuilder missingProperties = null;
    if (temp_stampDate == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "stampDate");
    }
    if (!isSet_temp_rewardStampFlag) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "rewardStampFlag");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    RewardStamps result = new RewardStamps(temp_stampDate, temp_rewardStampFlag);
    return result;
  }

  /**
   * A null value writes JSON null; otherwise both properties are written under the names fromJson
   * expects.
   */
  @Override
  public void toJson(JsonWriter writer, RewardStamps value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("stampDate");
    writer.value(value.getStampDate());
    writer.name("rewardStampFlag");
    writer.value(value.getRewardStampFlag());
    writer.endObject();
  }
}
