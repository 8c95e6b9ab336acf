/*
 * Reads and writes ItemResponse JSON objects field by field with Moshi's streaming reader and
 * writer, without delegating to other adapters. Only "order_num" is required: it is an int and
 * must appear with a non-null value. The other six keys are optional and become null when absent
 * or null. Unknown keys are skipped, and writing names all seven keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiItemResponseJsonAdapter extends NamedJsonAdapter<ItemResponse> {

  /**
   * Order matters: each key's position is the case number used in fromJson's switch, so reordering
   * or inserting names must be matched there.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "order_num",
      "heading_num",
      "heading",
      "description",
      "image_url",
      "banner_image_url",
      "banner_link_url"
  );

  public KotshiItemResponseJsonAdapter() {
    super("KotshiJsonAdapter(ItemResponse)");
  }

  @Override
  public ItemResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder error = null;
    // order_num is a primitive int, so 0 here cannot signal absence; order_numDefined__ records
    // whether a value was actually read.
    int order_num__ = 0;
    Integer heading_num$ = null;
    String heading$ = null;
    String description$ = null;
    String image_url$ = null;
    String banner_image_url$ = null;
    String banner_link_url$ = null;
    int order_numDefined__ = 0;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A JSON null for order_num is consumed but leaves the defined flag at 0, so it fails
          // the same way as a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextInt also accepts a quoted whole number such as "7", but throws on values that are
          // not an exact int, such as 1.5 or 3000000000.
          order_num__ = reader.nextInt();
          order_numDefined__ = 1;
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // heading_num is boxed, so it stays null when absent; a present value goes through the
          // same int conversion as order_num.
          heading_num$ = reader.nextInt();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          heading$ = reader.nextString();
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          description$ = reader.nextString();
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          image_url$ = reader.nextString();
          break;
        case 5:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          banner_image_url$ = reader.nextString();
          break;
        case 6:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          banner_link_url$ = reader.nextString();
          break;
        // selectName returns -1 for a key not in OPTIONS without consuming it, so both the name
        // and its whole value, even a nested object, must be skipped.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Example: {"heading":"A"} leaves order_numDefined__ at 0 and throws a NullPointerException
    // naming order_num, while {"order_num":3} builds an item with 3 and six nulls.
    if (order_numDefined__ != 1) error = KotshiUtils.appendNullableError(error, "order_num");
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // noinspection ConstantConditions
    return new ItemResponse(order_num__, heading_num$, heading$, description$, image_url$, banner_image_url$, banner_link_url$);
  }

  @Override
  public void toJson(JsonWriter writer, ItemResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Null values are passed to writer.value as they are; whether they appear as null or are
    // dropped depends on the writer's serializeNulls setting.
    writer.beginObject();
    writer.name("order_num");
    writer.value(value.getOrder_num());
    writer.name("heading_num");
    writer.value(value.getHeading_num());
    writer.name("heading");
    writer.value(value.getHeading());
    writer.name("description");
    writer.value(value.getDescription());
    writer.name("image_url");
    writer.value(value.getImage_url());
    writer.name("banner_image_url");
    writer.value(value.getBanner_image_url());
    writer.name("banner_link_url");
    writer.value(value.getBanner_link_url());
    writer.endObject();
  }
}
