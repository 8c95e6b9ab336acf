/*
 * Converts between JSON objects and PostWalkingRewardStamp values, delegating the stamps array to
 * a list adapter obtained from Moshi at construction. fromJson reads rewardResult as a string,
 * untilReward and continuous as ints, otherPopupFlag as a boolean and stamps through that list
 * adapter, then requires all five before calling the constructor. toJson writes the same five
 * names, again routing stamps through the list adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

/** JsonAdapter for {@link PostWalkingRewardStamp}. */
public final class KotshiPostWalkingRewardStampJsonAdapter extends NamedJsonAdapter<PostWalkingRewardStamp> {
  /**
   * Each name's index is the case number in fromJson's switch.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("rewardResult", "untilReward", "continuous", "otherPopupFlag", "stamps");
  /**
   * Adapter for List<RewardStamps>, looked up once in the constructor and reused for reading and
   * writing; each element is handled by whatever adapter this Moshi instance has for RewardStamps.
   */
  private final JsonAdapter<java.util.List<RewardStamps>> adapter0;

  public KotshiPostWalkingRewardStampJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(PostWalkingRewardStamp)");
    this.adapter0 = moshi.adapter(Types.newParameterizedType(List.class, RewardStamps.class));
  }

  @Override
  public PostWalkingRewardStamp fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null yields a null result before any object parsing starts.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    java.lang.String temp_rewardResult = null;
    // Primitive locals cannot hold null, so each gets an isSet flag; without it, an absent
    // untilReward would be indistinguishable from a real 0.
    int temp_untilReward = 0;
    boolean isSet_temp_untilReward = false;
    int temp_continuous = 0;
    boolean isSet_temp_continuous = false;
    boolean temp_otherPopupFlag = false;
    boolean isSet_temp_otherPopupFlag = false;
    java.util.List<RewardStamps> temp_stamps = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_rewardResult = reader.nextString();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_untilReward = reader.nextInt();
          isSet_temp_untilReward = true;
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_continuous = reader.nextInt();
          isSet_temp_continuous = true;
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_otherPopupFlag = reader.nextBoolean();
          isSet_temp_otherPopupFlag = true;
          break;
        }
        case 4: {
          // No null check here: the token, null or not, is handed to adapter0, and a null result
          // is rejected by the stamps check below.
          temp_stamps = adapter0.fromJson(reader);
          break;
        }
        default: {
          // Unknown names are skipped together with their values.
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Every required property is checked before throwing, so one NullPointerException names all
    // gaps; e.g. {"rewardResult":"x","stamps":[]} reports untilReward, continuous and
    // otherPopupFlag together.
    StringBuilder missingProperties = null;
    if (temp_rewardResult == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "rewardResult");
    }
    if (!isSet_temp_untilReward) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "untilReward");
    }
    if (!isSet_temp_continuous) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "continuous");
    }
    if (!isSet_temp_otherPopupFlag) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "otherPopupFlag");
    }
    if (temp_stamps == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "stamps");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    PostWalkingRewardStamp result = new PostWalkingRewardStamp(temp_rewardResult, temp_untilReward, temp_continuous, temp_otherPopupFlag, temp_stamps);
    return result;
  }

  /**
   * Primitives are written directly; stamps goes through adapter0, so its element format matches
   * what fromJson accepts.
   */
  @Override
  public void toJson(JsonWriter writer, PostWalkingRewardStamp value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("rewardResult");
    writer.value(value.getRewardResult());
    writer.name("untilReward");
    writer.value(value.getUntilReward());
    writer.name("continuous");
    writer.value(value.getContinuous());
    writer.name("otherPopupFlag");
    writer.value(value.getOtherPopupFlag());
    writer.name("stamps");
    adapter0.toJson(writer, value.getStamps());
    writer.endObject();
  }
}
