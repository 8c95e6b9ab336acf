/*
 * Turns one JSON object into a NotificationListItemResponse and writes it back, working token by
 * token through Moshi's reader and writer. The int "id" and the boolean "unread_flag" must be
 * present with non-null values. "title", "icon_image_url", "icon_type" and
 * "delivery_start_date_format" are optional strings. Unrecognised keys are skipped, so extra keys
 * never cause an error.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiNotificationListItemResponseJsonAdapter
    extends NamedJsonAdapter<NotificationListItemResponse> {

  /**
   * Position matters: fromJson switches on the index that selectName returns, so case 5 must stay
   * unread_flag.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "id",
      "title",
      "icon_image_url",
      "icon_type",
      "delivery_start_date_format",
      "unread_flag"
  );

  public KotshiNotificationListItemResponseJsonAdapter() {
    super("KotshiJsonAdapter(NotificationListItemResponse)");
  }

  @Override
  public NotificationListItemResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder error = null;
    int id__ = 0;
    String title$ = null;
    String icon_image_url$ = null;
    String icon_type$ = null;
    String delivery_start_date_format$ = null;
    boolean unread_flag__ = false;
    // Each flag is set to 1 only when a non-null value is read, because id__ and unread_flag__
    // start at 0 and false, which are also legal values.
    int idDefined__ = 0;
    int unread_flagDefined__ = 0;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // A quoted whole number such as "12" is also accepted; a fraction or a value outside int
          // range throws.
          id__ = reader.nextInt();
          idDefined__ = 1;
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          title$ = reader.nextString();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          icon_image_url$ = reader.nextString();
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          icon_type$ = reader.nextString();
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          delivery_start_date_format$ = reader.nextString();
          break;
        case 5:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // A null unread_flag is consumed above and leaves unread_flagDefined__ at 0, the same as
          // a missing key.
          unread_flag__ = reader.nextBoolean();
          unread_flagDefined__ = 1;
          break;
        default:
          // selectName returned -1 without consuming the unknown name, so the name and then its
          // value are skipped to keep the reader aligned.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Example: {"id":5,"unread_flag":false} passes both checks and builds the item with four null
    // strings, while {"id":5} throws a NullPointerException naming unread_flag.
    if (idDefined__ != 1) error = KotshiUtils.appendNullableError(error, "id");
    if (unread_flagDefined__ != 1) error = KotshiUtils.appendNullableError(error, "unread_flag");
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // noinspection ConstantConditions
    return new NotificationListItemResponse(id__, title$, icon_image_url$, icon_type$, delivery_start_date_format$, unread_flag__);
  }

  @Override
  public void toJson(JsonWriter writer, NotificationListItemResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("icon_image_url");
    writer.value(value.getIcon_image_url());
    writer.name("icon_type");
    writer.value(value.getIcon_type());
    writer.name("delivery_start_date_format");
    writer.value(value.getDelivery_start_date_format());
    writer.name("unread_flag");
    writer.value(value.getUnread_flag());
    writer.endObject();
  }
}
