/*
 * Maps OptionItemResponse JSON objects, each holding an "items" array of ItemResponse entries, to
 * objects and back. The array is read and written by a list adapter obtained from the Moshi
 * instance passed in, while the ints and the title are read inline. All five keys are required.
 * The three ints need defined flags because they are primitives, and "title" and "items" are
 * checked for null. Missing keys cause a NullPointerException listing every missing name.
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

public final class KotshiOptionItemResponseJsonAdapter extends NamedJsonAdapter<OptionItemResponse> {

  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "id",
      "campaign_id",
      "order_num",
      "title",
      "items"
  );

  /**
   * Elements are handled by whatever adapter Moshi resolves for ItemResponse, so the per-item
   * rules apply inside each array entry.
   */
  private final JsonAdapter<List<ItemResponse>> itemsAdapter;

  public KotshiOptionItemResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(OptionItemResponse)");
    this.itemsAdapter = moshi.adapter(
        Types.newParameterizedType(List.class, ItemResponse.class));
  }

  @Override
  public OptionItemResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder error = null;
    int id__ = 0;
    int campaign_id__ = 0;
    int order_num__ = 0;
    String title$ = null;
    List<ItemResponse> items__ = null;
    // One flag per primitive int, since 0 is both the placeholder and a legal value.
    int idDefined__ = 0;
    int campaign_idDefined__ = 0;
    int order_numDefined__ = 0;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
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
          campaign_id__ = reader.nextInt();
          campaign_idDefined__ = 1;
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          order_num__ = reader.nextInt();
          order_numDefined__ = 1;
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          title$ = reader.nextString();
          break;
        case 4:
          // A JSON null here is not consumed inline; it is handed to the list adapter, and a null
          // result is rejected after the loop.
          items__ = itemsAdapter.fromJson(reader);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Example: {"id":1,"campaign_id":2,"order_num":0,"items":[]} sets all three flags, so
    // order_num 0 is accepted, but the missing title still throws.
    if (idDefined__ != 1) error = KotshiUtils.appendNullableError(error, "id");
    if (campaign_idDefined__ != 1) error = KotshiUtils.appendNullableError(error, "campaign_id");
    if (order_numDefined__ != 1) error = KotshiUtils.appendNullableError(error, "order_num");
    // Unlike the string fields elsewhere, title is required here: an absent or null title adds
    // title to the error message.
    if (title$ == null) error = KotshiUtils.appendNullableError(error, "title");
    if (items__ == null) error = KotshiUtils.appendNullableError(error, "items");
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // noinspection ConstantConditions
    return new OptionItemResponse(id__, campaign_id__, order_num__, title$, items__);
  }

  @Override
  public void toJson(JsonWriter writer, OptionItemResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("campaign_id");
    writer.value(value.getCampaign_id());
    writer.name("order_num");
    writer.value(value.getOrder_num());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("items");
    itemsAdapter.toJson(writer, value.getItems());
    writer.endObject();
  }
}
