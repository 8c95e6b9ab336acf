/*
 * Converts AppConfigResponse, a pair of per-platform OS settings under the keys ios and android,
 * to and from JSON. Reading and writing each OS value is delegated to one adapter obtained from
 * Moshi. Both keys are required after parsing. If either is absent or decodes to null, one
 * NullPointerException lists every missing name.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAppConfigResponseJsonAdapter extends NamedJsonAdapter<AppConfigResponse> {
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("ios","android");

  /**
   * A single adapter, resolved once in the constructor, serves both platforms.
   */
  public final JsonAdapter<AppConfigResponse.OS> osAdapter;

  public KotshiAppConfigResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(AppConfigResponse)");
    this.osAdapter = moshi.adapter(AppConfigResponse.OS.class);
  }

  @Override
  public AppConfigResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return (AppConfigResponse) reader.nextNull();
    reader.beginObject();

    AppConfigResponse.OS ios = null;
    AppConfigResponse.OS android = null;

    StringBuilder _nullPropsBuilder = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // The value, including a JSON null, is handed to the OS adapter unchanged; a null result
          // is caught by the check after the loop.
          ios = osAdapter.fromJson(reader);
          break;
        }
        case 1: {
          android = osAdapter.fromJson(reader);
          break;
        }
        default: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Both checks run before throwing, so an object with neither key reports ios and android
    // together in one message.
    if (ios == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "ios");
    }
    if (android == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "android");
    }
    if (_nullPropsBuilder != null) {
        throw new NullPointerException(_nullPropsBuilder.toString());
    }
    return new AppConfigResponse(
        ios,
        android
    );
  }

  @Override
  public void toJson(JsonWriter writer, AppConfigResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("ios");
    osAdapter.toJson(writer, value.getIos());
    writer.name("android");
    osAdapter.toJson(writer, value.getAndroid());
    writer.endObject();
  }
}
