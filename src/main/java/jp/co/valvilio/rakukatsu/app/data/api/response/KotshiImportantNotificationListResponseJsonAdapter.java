/*
 * Converts between JSON and ImportantNotificationListResponse through Moshi, with a single "data"
 * key holding an array of item objects. Reading and writing both hand that array to a list adapter
 * obtained from the Moshi instance given to the constructor, so item parsing follows whatever
 * adapter Moshi resolves for ImportantNotificationItemResponse. A JSON null at the top level
 * yields null, and an object whose "data" is absent or null fails with a NullPointerException.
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

public final class KotshiImportantNotificationListResponseJsonAdapter
    extends NamedJsonAdapter<ImportantNotificationListResponse> {

  /**
   * Name table for selectName: index 0 maps to "data", and any other key falls to the default
   * branch and is skipped.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "data"
  );

  private final JsonAdapter<List<ImportantNotificationItemResponse>> listAdapter;

  public KotshiImportantNotificationListResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ImportantNotificationListResponse)");
    this.listAdapter = moshi.adapter(
        Types.newParameterizedType(List.class, ImportantNotificationItemResponse.class));
  }

  @Override
  public ImportantNotificationListResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder error = null;
    List<ImportantNotificationItemResponse> data__ = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // Unlike scalar fields, there is no null check here; a JSON null goes to the list
          // adapter, and a null result is rejected after the loop. A repeated "data" key keeps the
          // last value read.
          data__ = listAdapter.fromJson(reader);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (data__ == null) error = KotshiUtils.appendNullableError(error, "data");
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // noinspection ConstantConditions
    return new ImportantNotificationListResponse(data__);
  }

  @Override
  public void toJson(JsonWriter writer, ImportantNotificationListResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("data");
    listAdapter.toJson(writer, value.getData());
    writer.endObject();
  }
}
