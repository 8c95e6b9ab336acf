/*
 * Converts NotificationDetailResponse to and from JSON using Moshi's streaming API directly. Eight
 * keys are recognised: the int "id" and the boolean "decrease_count_flag" are required, and the
 * six string keys are optional and default to null. Parsing reads into locals, then checks both
 * required keys before throwing, so one exception reports every required key that is missing. Only
 * then does it build the object. Writing emits the eight keys in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiNotificationDetailResponseJsonAdapter
    extends NamedJsonAdapter<NotificationDetailResponse> {

  /**
   * The index of each name here is its case label in fromJson, so 0 is id and 7 is
   * decrease_count_flag.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "id",
      "title",
      "description",
      "icon_type",
      "delivery_start_date_format",
      "button_text",
      "deeplink",
      "decrease_count_flag"
  );

  public KotshiNotificationDetailResponseJsonAdapter() {
    super("KotshiJsonAdapter(NotificationDetailResponse)");
  }

  @Override
  public NotificationDetailResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder error = null;
    int id__ = 0;
    String title$ = null;
    String description$ = null;
    String icon_type$ = null;
    String delivery_start_date_format$ = null;
    String button_text$ = null;
    String deeplink$ = null;
    // Primitive placeholders; the two ...Defined__ flags below are the only record of whether id
    // and decrease_count_flag were read.
    boolean decrease_count_flag__ = false;
    int idDefined__ = 0;
    int decrease_count_flagDefined__ = 0;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // Every field first checks for a JSON null and consumes it, so a null never reaches
          // nextInt, nextString or nextBoolean, which would throw on it.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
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
          description$ = reader.nextString();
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
          // The date is kept as the raw string, with no parsing or format check here.
          delivery_start_date_format$ = reader.nextString();
          break;
        case 5:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          button_text$ = reader.nextString();
          break;
        case 6:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          deeplink$ = reader.nextString();
          break;
        case 7:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // Only JSON true or false is accepted; other tokens make nextBoolean throw.
          decrease_count_flag__ = reader.nextBoolean();
          decrease_count_flagDefined__ = 1;
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Both checks run before throwing, so the message lists each missing required key. Example:
    // {"title":"t"} fails naming id and decrease_count_flag. A repeated id key keeps the last
    // value read.
    if (idDefined__ != 1) error = KotshiUtils.appendNullableError(error, "id");
    if (decrease_count_flagDefined__ != 1) error = KotshiUtils.appendNullableError(error, "decrease_count_flag");
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // noinspection ConstantConditions
    return new NotificationDetailResponse(id__, title$, description$, icon_type$, delivery_start_date_format$, button_text$, deeplink$, decrease_count_flag__);
  }

  @Override
  public void toJson(JsonWriter writer, NotificationDetailResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Null strings are handed to writer.value as they are; whether they appear as null or are
    // dropped is up to the writer's serializeNulls setting.
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("description");
    writer.value(value.getDescription());
    writer.name("icon_type");
    writer.value(value.getIcon_type());
    writer.name("delivery_start_date_format");
    writer.value(value.getDelivery_start_date_format());
    writer.name("button_text");
    writer.value(value.getButton_text());
    writer.name("deeplink");
    writer.value(value.getDeeplink());
    writer.name("decrease_count_flag");
    writer.value(value.getDecrease_count_flag());
    writer.endObject();
  }
}
