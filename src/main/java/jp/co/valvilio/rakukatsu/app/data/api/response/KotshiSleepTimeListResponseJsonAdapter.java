/*
 * Converts SleepTimeListResponse to and from a JSON object holding target, display_target,
 * average, a data list of SleepTimeResponse, available_flag and a user_plan list. The constructor
 * obtains the two list adapters from Moshi once, and scalar keys are read and written directly.
 * fromJson takes keys in any order and skips unknown ones. After endObject it throws a
 * NullPointerException if target or display_target is absent or null, leaving the other four
 * optional.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

public final class KotshiSleepTimeListResponseJsonAdapter extends NamedJsonAdapter<SleepTimeListResponse> {
  /**
   * adapter0 serves the data key and adapter1 the user_plan key, in both fromJson and toJson.
   */
  private final JsonAdapter<List<SleepTimeResponse>> adapter0;
  private final JsonAdapter<List<UserPlanResponse>> adapter1;
  /**
   * Positions here are the case numbers in fromJson: 3 is data and 5 is user_plan, the two keys
   * read through adapters instead of direct reader calls.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "target",
      "display_target",
      "average",
      "data",
      "available_flag",
      "user_plan"
      );

  public KotshiSleepTimeListResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SleepTimeListResponse)");
        adapter0 = moshi.adapter(Types.newParameterizedType(List.class, SleepTimeResponse.class));
    adapter1 = moshi.adapter(Types.newParameterizedType(List.class, UserPlanResponse.class));
  }

  @Override public SleepTimeListResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();

    String targetValue = null;
    String display_targetValue = null;
    String averageValue = null;
    List<SleepTimeResponse> dataValue = null;
    Boolean available_flagValue = null;
    List<UserPlanResponse> user_planValue = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          targetValue = reader.nextString();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          display_targetValue = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // average is read with nextString, which in Moshi also accepts a bare number such as 7.5
          // and returns its text.
          averageValue = reader.nextString();
          break;
        }
        case 3: {
          // data has no null check, so a JSON null is passed to adapter0 and the outcome depends
          // on that adapter.
          dataValue = adapter0.fromJson(reader);
          break;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          available_flagValue = reader.nextBoolean();
          break;
        }
        case 5: {
          user_planValue = adapter1.fromJson(reader);
          break;
        }
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    StringBuilder exception = null;
    // Both required strings are tested before throwing, so one exception covers a body missing
    // either or both.
    if (targetValue == null) {
      exception = KotshiUtils.appendNullableError(exception, "target");
    }
    if (display_targetValue == null) {
      exception = KotshiUtils.appendNullableError(exception, "display_target");
    }
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new SleepTimeListResponse(
        targetValue,
        display_targetValue,
        averageValue,
        dataValue,
        available_flagValue,
        user_planValue
        );
  }

  @Override public void toJson(JsonWriter writer, SleepTimeListResponse object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("target");
    // A null getter value goes through JsonWriter's null handling, so the key may be dropped
    // rather than written as null when serializeNulls is off.
    writer.value(object.getTarget());
    writer.name("display_target");
    writer.value(object.getDisplay_target());
    writer.name("average");
    writer.value(object.getAverage());
    writer.name("data");
    // Lists are written through the same adapters used to read them.
    adapter0.toJson(writer, object.getData());
    writer.name("available_flag");
    writer.value(object.getAvailable_flag());
    writer.name("user_plan");
    adapter1.toJson(writer, object.getUser_plan());
    writer.endObject();
  }
}
