/*
 * Converts SleepTimeDetailResponse to and from a JSON object of six keys. fromJson gathers values
 * in any key order and skips unknown keys. After endObject it checks five of them: id and user_id
 * through defined flags because they are primitive ints, and sleep_in_time, wake_up_time and
 * sleeping_time through null checks. Only editable_flag may be missing or null, and toJson writes
 * all six keys in OPTIONS order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiSleepTimeDetailResponseJsonAdapter extends NamedJsonAdapter<SleepTimeDetailResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "id",
      "user_id",
      "sleep_in_time",
      "wake_up_time",
      "editable_flag",
      "sleeping_time"
      );

  public KotshiSleepTimeDetailResponseJsonAdapter() {
    super("KotshiJsonAdapter(SleepTimeDetailResponse)");
  }

  @Override public SleepTimeDetailResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();

    // The Defined flags stand in for null on the two int fields, where 0 is a legal value and
    // cannot mean absent.
    boolean idDefined = false;
    int idValue = 0;
    boolean user_idDefined = false;
    int user_idValue = 0;
    String sleep_in_timeValue = null;
    String wake_up_timeValue = null;
    Boolean editable_flagValue = null;
    String sleeping_timeValue = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A null id is skipped without setting idDefined, so it fails validation the same way a
          // missing key does.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          idValue = reader.nextInt();
          idDefined = true;
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          user_idValue = reader.nextInt();
          user_idDefined = true;
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          sleep_in_timeValue = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          wake_up_timeValue = reader.nextString();
          break;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // editable_flag stays a boxed Boolean with no check after the loop, so it is the one
          // field that may come out null.
          editable_flagValue = reader.nextBoolean();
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
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    // Every check runs before anything is thrown; for example
    // {"id":1,"user_id":2,"sleep_in_time":"x"} appends wake_up_time and then sleeping_time to the
    // builder and throws a single exception built from it.
    StringBuilder exception = null;
    if (!idDefined) {
      exception = KotshiUtils.appendNullableError(exception, "id");
    }
    if (!user_idDefined) {
      exception = KotshiUtils.appendNullableError(exception, "user_id");
    }
    // Time values are kept as the strings read; nothing here parses them or checks their format.
    if (sleep_in_timeValue == null) {
      exception = KotshiUtils.appendNullableError(exception, "sleep_in_time");
    }
    if (wake_up_timeValue == null) {
      exception = KotshiUtils.appendNullableError(exception, "wake_up_time");
    }
    if (sleeping_timeValue == null) {
      exception = KotshiUtils.appendNullableError(exception, "sleeping_time");
    }
    // Validation failures surface as NullPointerException, a different type from the exceptions
    // the reader raises for malformed input.
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new SleepTimeDetailResponse(
        idValue,
        user_idValue,
        sleep_in_timeValue,
        wake_up_timeValue,
        editable_flagValue,
        sleeping_timeValue
        );
  }

  @Override public void toJson(JsonWriter writer, SleepTimeDetailResponse object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(object.getId());
    writer.name("user_id");
    writer.value(object.getUser_id());
    writer.name("sleep_in_time");
    writer.value(object.getSleep_in_time());
    writer.name("wake_up_time");
    writer.value(object.getWake_up_time());
    writer.name("editable_flag");
    writer.value(object.getEditable_flag());
    writer.name("sleeping_time");
    writer.value(object.getSleeping_time());
    writer.endObject();
  }
}
