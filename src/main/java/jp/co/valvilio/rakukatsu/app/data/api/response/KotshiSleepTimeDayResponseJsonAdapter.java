/*
 * Converts SleepTimeDayResponse to and from a JSON object of nine keys: eight scalar fields plus a
 * user_plan list. The list is read and written by a List<UserPlanResponse> adapter that the
 * constructor fetches from Moshi and every call reuses, while the scalars go straight through the
 * reader and writer. fromJson accepts keys in any order and skips unknown ones. After endObject it
 * requires target and display_target, throwing one NullPointerException if either is absent or
 * null; every other field may be null. toJson writes all nine keys in OPTIONS order.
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

public final class KotshiSleepTimeDayResponseJsonAdapter extends NamedJsonAdapter<SleepTimeDayResponse> {
  /**
   * Looked up once at construction, so the Moshi instance passed in decides how list elements are
   * converted.
   */
  private final JsonAdapter<List<UserPlanResponse>> adapter0;
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "id",
      "target",
      "display_target",
      "sleep_in_time",
      "wake_up_time",
      "sleeping_time",
      "available_flag",
      "enterable_flag",
      "user_plan"
      );

  public KotshiSleepTimeDayResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SleepTimeDayResponse)");
    // Types.newParameterizedType builds the List<UserPlanResponse> type, so Moshi supplies an
    // adapter whose elements are UserPlanResponse.
    adapter0 = moshi.adapter(Types.newParameterizedType(List.class, UserPlanResponse.class));
  }

  @Override public SleepTimeDayResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();

    Integer idValue = null;
    String targetValue = null;
    String display_targetValue = null;
    String sleep_in_timeValue = null;
    String wake_up_timeValue = null;
    String sleeping_timeValue = null;
    Boolean available_flagValue = null;
    Boolean enterable_flagValue = null;
    List<UserPlanResponse> user_planValue = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // id is boxed, so unlike target it is optional: a missing or null id leaves null, and a
          // value nextInt cannot read as an int makes it throw.
          idValue = reader.nextInt();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          targetValue = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          display_targetValue = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          sleep_in_timeValue = reader.nextString();
          break;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          wake_up_timeValue = reader.nextString();
          break;
        }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          sleeping_timeValue = reader.nextString();
          break;
        }
        case 6: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          available_flagValue = reader.nextBoolean();
          break;
        }
        case 7: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          enterable_flagValue = reader.nextBoolean();
          break;
        }
        case 8: {
          // There is no null check here: a JSON null for user_plan is handed to adapter0, so how
          // it is treated depends on that adapter.
          user_planValue = adapter0.fromJson(reader);
          break;
        }
        // Unrecognised keys are skipped by name and then by value, since selectName does not
        // consume a name it fails to match.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    StringBuilder exception = null;
    // Both required fields are checked before anything is thrown, so a body missing target and
    // display_target appends both names to one builder instead of stopping at the first.
    if (targetValue == null) {
      exception = KotshiUtils.appendNullableError(exception, "target");
    }
    if (display_targetValue == null) {
      exception = KotshiUtils.appendNullableError(exception, "display_target");
    }
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new SleepTimeDayResponse(
        idValue,
        targetValue,
        display_targetValue,
        sleep_in_timeValue,
        wake_up_timeValue,
        sleeping_timeValue,
        available_flagValue,
        enterable_flagValue,
        user_planValue
        );
  }

  @Override public void toJson(JsonWriter writer, SleepTimeDayResponse object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(object.getId());
    writer.name("target");
    writer.value(object.getTarget());
    writer.name("display_target");
    writer.value(object.getDisplay_target());
    writer.name("sleep_in_time");
    writer.value(object.getSleep_in_time());
    writer.name("wake_up_time");
    writer.value(object.getWake_up_time());
    writer.name("sleeping_time");
    writer.value(object.getSleeping_time());
    writer.name("available_flag");
    writer.value(object.getAvailable_flag());
    writer.name("enterable_flag");
    writer.value(object.getEnterable_flag());
    writer.name("user_plan");
    // The list goes through adapter0, the same adapter fromJson uses, so element conversion
    // matches in both directions.
    adapter0.toJson(writer, object.getUser_plan());
    writer.endObject();
  }
}
