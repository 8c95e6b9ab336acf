/*
 * Converts a weight list JSON object into WeightListResponse and back. Strings and booleans are
 * read directly. The "data" and "user_plan" arrays are handed to list adapters obtained from the
 * Moshi instance at construction, so element parsing belongs to the adapters Moshi resolves for
 * WeightResponse and UserPlanResponse. fromJson requires only target and display_target; every
 * other property may end up null. toJson writes all seven keys in a fixed order and uses the same
 * two list adapters for the arrays.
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

public final class KotshiWeightListResponseJsonAdapter extends NamedJsonAdapter<WeightListResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("target", "display_target", "average", "data", "available_flag", "enterable_flag", "user_plan");

  /**
   * Looked up once in the constructor and reused on every call. Types.newParameterizedType is
   * needed because a plain List.class would lose the element type WeightResponse.
   */
  private final JsonAdapter<List<WeightResponse>> dataAdapter;

  private final JsonAdapter<List<UserPlanResponse>> userPlanAdapter;

  public KotshiWeightListResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(WeightListResponse)");
    this.dataAdapter = moshi.adapter(Types.newParameterizedType(List.class, WeightResponse.class));
    this.userPlanAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserPlanResponse.class));
  }

  @Override
  public WeightListResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    String target = null;
    String display_target = null;
    String average = null;
    // Every local starts as null, and only target and display_target are checked after the loop.
    // An absent average, data, flag or user_plan reaches the constructor as null.
    java.util.List<WeightResponse> data = null;
    Boolean available_flag = null;
    Boolean enterable_flag = null;
    java.util.List<UserPlanResponse> user_plan = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            target = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            display_target = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            average = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          // Unlike the scalar cases, there is no null check here. The list adapter receives the
          // token itself, including a JSON null, so whatever that adapter returns is stored, and a
          // repeated "data" key overwrites the earlier one.
          data = this.dataAdapter.fromJson(reader);
          break;
        }
        case 4: {
          if (reader.peek() != JsonReader.Token.NULL) {
            available_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 5: {
          if (reader.peek() != JsonReader.Token.NULL) {
            enterable_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 6: {
          user_plan = this.userPlanAdapter.fromJson(reader);
          break;
        }
        // selectName leaves an unmatched key unconsumed, so both its name and its value are
        // skipped, whatever shape the value has.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Missing names are collected before throwing. An object with neither target nor
    // display_target fails once, with both names listed in the message.
    StringBuilder missingProperties = null;
    if (target == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "target");
    }
    if (display_target == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "display_target");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new WeightListResponse(target, display_target, average, data, available_flag, enterable_flag, user_plan);
  }

  @Override
  public void toJson(JsonWriter writer, WeightListResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("target");
    writer.value(value.getTarget());
    writer.name("display_target");
    writer.value(value.getDisplay_target());
    writer.name("average");
    writer.value(value.getAverage());
    writer.name("data");
    // The list goes through the same adapter used for reading, which writes each element with the
    // adapter Moshi resolved for WeightResponse.
    this.dataAdapter.toJson(writer, value.getData());
    writer.name("available_flag");
    writer.value(value.getAvailable_flag());
    writer.name("enterable_flag");
    writer.value(value.getEnterable_flag());
    writer.name("user_plan");
    this.userPlanAdapter.toJson(writer, value.getUser_plan());
    writer.endObject();
  }
}
