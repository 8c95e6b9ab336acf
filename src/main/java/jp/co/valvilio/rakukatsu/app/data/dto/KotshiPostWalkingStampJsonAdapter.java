/*
 * Converts between JSON objects and PostWalkingStamp values with Moshi's streaming reader and
 * writer. Two nested values are delegated to adapters resolved from Moshi in the constructor: one
 * for the StampResult in result and one for the stamps list. fromJson reads every member into
 * locals, closes the object, then rejects the input unless all seven properties were present with
 * non-null values. toJson writes the seven names in the same order, using the two delegate
 * adapters for result and stamps.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import model.StampResult;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

/** JsonAdapter for {@link PostWalkingStamp}. */
public final class KotshiPostWalkingStampJsonAdapter extends NamedJsonAdapter<PostWalkingStamp> {
  /**
   * Positions here are the case numbers in fromJson, so the list and the switch must stay in step.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("result", "untilReward", "continuous", "adDisplayFlag", "rewardPopupFlag", "otherPopupFlag", "stamps");
  /**
   * Resolved once from Moshi for StampResult; how result is encoded on the wire depends entirely
   * on that adapter.
   */
  private final JsonAdapter<StampResult> adapter0;
  /**
   * List adapter for the stamps array, built from a parameterized List<RewardStamps> type.
   */
  private final JsonAdapter<java.util.List<RewardStamps>> adapter1;

  public KotshiPostWalkingStampJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(PostWalkingStamp)");
    this.adapter0 = moshi.adapter(StampResult.class);
    this.adapter1 = moshi.adapter(Types.newParameterizedType(List.class, RewardStamps.class));
  }

  @Override
  public PostWalkingStamp fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null returns null instead of a PostWalkingStamp.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // result and stamps are objects whose null means unset; the four int and boolean properties
    // are primitives paired with isSet flags, since 0 or false could be genuine values.
    StampResult temp_result = null;
    int temp_untilReward = 0;
    boolean isSet_temp_untilReward = false;
    int temp_continuous = 0;
    boolean isSet_temp_continuous = false;
    boolean temp_adDisplayFlag = false;
    boolean isSet_temp_adDisplayFlag = false;
    boolean temp_rewardPopupFlag = false;
    boolean isSet_temp_rewardPopupFlag = false;
    boolean temp_otherPopupFlag = false;
    boolean isSet_temp_otherPopupFlag = false;
    java.util.List<RewardStamps> temp_stamps = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // result has no local null check; the token is passed to adapter0, and a null it
          // produces fails validation below.
          temp_result = adapter0.fromJson(reader);
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextInt accepts a number or numeric string that fits in an int; anything else makes
          // the read fail.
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
          // nextBoolean accepts only true or false tokens; a string such as "true" or a number
          // makes the read fail.
          temp_adDisplayFlag = reader.nextBoolean();
          isSet_temp_adDisplayFlag = true;
          break;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_rewardPopupFlag = reader.nextBoolean();
          isSet_temp_rewardPopupFlag = true;
          break;
        }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_otherPopupFlag = reader.nextBoolean();
          isSet_temp_otherPopupFlag = true;
          break;
        }
        case 6: {
          // stamps is handed to adapter1 whatever its token, mirroring result.
          temp_stamps = adapter1.fromJson(reader);
          break;
        }
        default: {
          reader.skipName();
          // Unknown names are skipped with their values so extra server fields do not break
          // parsing.
          reader.skipValue();
        }
      }
    }
    // The object is closed before validation, so the reader is past it even if the check below
    // throws.
    reader.endObject();
    // All seven properties are required; each missing one is added to the same message, e.g. an
    // object holding only result and stamps yields one exception listing untilReward, continuous,
    // adDisplayFlag, rewardPopupFlag and otherPopupFlag.
    StringBuilder missingProperties = null;
    if (temp_result == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "result");
    }
    if (!isSet_temp_untilReward) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "untilReward");
    }
    if (!isSet_temp_continuous) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "continuous");
    }
    if (!isSet_temp_adDisplayFlag) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "adDisplayFlag");
    }
    if (!isSet_temp_rewardPopupFlag) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "rewardPopupFlag");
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
    PostWalkingStamp result = new PostWalkingStamp(temp_result, temp_untilReward, temp_continuous, temp_adDisplayFlag, temp_rewardPopupFlag, temp_otherPopupFlag, temp_stamps);
    return result;
  }

  /**
   * A null value writes JSON null. Otherwise properties go out in OPTIONS order, with result and
   * stamps written by their delegate adapters so output matches what fromJson reads.
   */
  @Override
  public void toJson(JsonWriter writer, PostWalkingStamp value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("result");
    adapter0.toJson(writer, value.getResult());
    writer.name("untilReward");
    writer.value(value.getUntilReward());
    writer.name("continuous");
    writer.value(value.getContinuous());
    writer.name("adDisplayFlag");
    writer.value(value.getAdDisplayFlag());
    writer.name("rewardPopupFlag");
    writer.value(value.getRewardPopupFlag());
    writer.name("otherPopupFlag");
    writer.value(value.getOtherPopupFlag());
    writer.name("stamps");
    adapter1.toJson(writer, value.getStamps());
    writer.endObject();
  }
}
