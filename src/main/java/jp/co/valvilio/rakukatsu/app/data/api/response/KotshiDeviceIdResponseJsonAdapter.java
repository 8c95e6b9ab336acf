/*
 * Converts DeviceIdResponse to and from JSON with the string keys id and senior_id. Both are
 * required: a missing or null value makes fromJson throw a NullPointerException after the whole
 * object has been read. Unknown keys are skipped, and toJson writes both keys.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiDeviceIdResponseJsonAdapter extends NamedJsonAdapter<DeviceIdResponse> {
  /**
   * Position 0 is id and 1 is senior_id; these match the switch cases in fromJson.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("id","senior_id");

  public KotshiDeviceIdResponseJsonAdapter() {
    super("KotshiJsonAdapter(DeviceIdResponse)");
  }

  @Override
  public DeviceIdResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return (DeviceIdResponse) reader.nextNull();
    reader.beginObject();

    String id = null;
    String seniorId = null;

    StringBuilder _nullPropsBuilder = null;
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          id = reader.nextString();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          seniorId = reader.nextString();
          break;
        }
        default: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    if (id == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "id");
    }
    if (seniorId == null) {
        // The error text uses the name seniorId, not the JSON key senior_id, so a message for this
        // field reads seniorId.
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "seniorId");
    }
    if (_nullPropsBuilder != null) {
        throw new NullPointerException(_nullPropsBuilder.toString());
    }
    return new DeviceIdResponse(
        id,
        seniorId
    );
  }

  @Override
  public void toJson(JsonWriter writer, DeviceIdResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("senior_id");
    // The value is written under senior_id, the same key fromJson reads.
    writer.value(value.getSeniorId());
    writer.endObject();
  }
}
