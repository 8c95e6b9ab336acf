/*
 * Converts one AppConfigResponse.OS.ForceUpdate entry to and from JSON with the keys version,
 * type, message and appId. The strings are read directly, and type is decoded as UpdateLevel
 * through an adapter obtained from Moshi. version, type and message are required, and appId is
 * optional. Unknown keys are skipped. toJson writes all four keys, with null values written as
 * JSON null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;
import app.deeplink.UpdateLevel;

public final class KotshiAppConfigResponse_OS_ForceUpdateJsonAdapter extends NamedJsonAdapter<AppConfigResponse.OS.ForceUpdate> {
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("version","type","message","appId");

  /**
   * Decoding and encoding of UpdateLevel is left to whatever adapter Moshi resolves for that type.
   */
  public final JsonAdapter<UpdateLevel> updateLevelAdapter;

  public KotshiAppConfigResponse_OS_ForceUpdateJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(AppConfigResponse.OS.ForceUpdate)");
    this.updateLevelAdapter = moshi.adapter(UpdateLevel.class);
  }

  @Override
  public AppConfigResponse.OS.ForceUpdate fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return (AppConfigResponse.OS.ForceUpdate) reader.nextNull();
    reader.beginObject();

    String version = null;
    UpdateLevel type = null;
    String message = null;
    String appId = null;

    StringBuilder _nullPropsBuilder = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          version = reader.nextString();
          break;
        }
        case 1: {
          // No null check here: the token is passed to the UpdateLevel adapter, and a null result
          // is reported by the check after the loop.
          type = updateLevelAdapter.fromJson(reader);
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          message = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // appId is read like the other strings but is left out of the required checks below, so
          // it may remain null.
          appId = reader.nextString();
          break;
        }
        default: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Only these three fields are required. For example, an entry with version and type but no
    // message throws a NullPointerException naming message.
    if (version == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "version");
    }
    if (type == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "type");
    }
    if (message == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "message");
    }
    if (_nullPropsBuilder != null) {
        throw new NullPointerException(_nullPropsBuilder.toString());
    }
    return new AppConfigResponse.OS.ForceUpdate(
        version,
        type,
        message,
        appId
    );
  }

  @Override
  public void toJson(JsonWriter writer, AppConfigResponse.OS.ForceUpdate value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("version");
    writer.value(value.getVersion());
    writer.name("type");
    // type is written through the same UpdateLevel adapter used for reading.
    updateLevelAdapter.toJson(writer, value.getType());
    writer.name("message");
    writer.value(value.getMessage());
    writer.name("appId");
    writer.value(value.getAppId());
    writer.endObject();
  }
}
