/*
 * Parses and writes NotificationListResponse, which holds a page of list items plus paging
 * metadata. The "data" array and the "meta" object are handled by adapters that the constructor
 * asks Moshi for, so their element and field rules live there. The other three keys are read
 * inline. "data" and "meta" are both required, while "notice_type" and the two counts are optional
 * and may be null.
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

public final class KotshiNotificationListResponseJsonAdapter
    extends NamedJsonAdapter<NotificationListResponse> {

  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "notice_type",
      "deal_notices_count",
      "normal_notices_count",
      "data",
      "meta"
  );

  /**
   * Both adapters are resolved once in the constructor and reused for every read and write.
   */
  private final JsonAdapter<List<NotificationListItemResponse>> listAdapter;
  private final JsonAdapter<PagingMetaResponse> metaAdapter;

  public KotshiNotificationListResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(NotificationListResponse)");
    this.listAdapter = moshi.adapter(
        Types.newParameterizedType(List.class, NotificationListItemResponse.class));
    this.metaAdapter = moshi.adapter(PagingMetaResponse.class);
  }

  @Override
  public NotificationListResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder error = null;
    String notice_type$ = null;
    // Boxed so that an absent or null count stays null instead of turning into 0.
    Integer deal_notices_count$ = null;
    Integer normal_notices_count$ = null;
    List<NotificationListItemResponse> data__ = null;
    PagingMetaResponse meta__ = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          notice_type$ = reader.nextString();
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          deal_notices_count$ = reader.nextInt();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          normal_notices_count$ = reader.nextInt();
          break;
        case 3:
          // There is no null check for data or meta: a JSON null goes straight to the nested
          // adapter, and a null result is rejected after the loop.
          data__ = listAdapter.fromJson(reader);
          break;
        case 4:
          meta__ = metaAdapter.fromJson(reader);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Both required checks run before throwing. Example: {"data":[],"meta":null} leaves meta__
    // null, so the NullPointerException names meta; an empty data array is accepted.
    if (data__ == null) error = KotshiUtils.appendNullableError(error, "data");
    if (meta__ == null) error = KotshiUtils.appendNullableError(error, "meta");
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // noinspection ConstantConditions
    return new NotificationListResponse(notice_type$, deal_notices_count$, normal_notices_count$, data__, meta__);
  }

  @Override
  public void toJson(JsonWriter writer, NotificationListResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("notice_type");
    writer.value(value.getNotice_type());
    writer.name("deal_notices_count");
    writer.value(value.getDeal_notices_count());
    writer.name("normal_notices_count");
    writer.value(value.getNormal_notices_count());
    writer.name("data");
    // The nested adapters write the array and the meta object in place right after their names.
    listAdapter.toJson(writer, value.getData());
    writer.name("meta");
    metaAdapter.toJson(writer, value.getMeta());
    writer.endObject();
  }
}
