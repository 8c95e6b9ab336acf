/*
 * Converts EventCategory values to and from a JSON object with the keys "name", "image" and
 * "genreId". The "genreId" value feeds the id constructor argument and is written back from
 * getId(). Reading makes one pass over the object: each recognised key is routed by its position
 * in OPTIONS, unknown keys are skipped, and an explicit JSON null counts the same as a missing
 * key. Once the object is closed, every missing field goes into one NullPointerException.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiEventCategoryJsonAdapter extends NamedJsonAdapter<EventCategory> {
  /**
   * selectName returns a position in this list, so cases 0, 1 and 2 below depend on this order;
   * reordering the keys without the cases would put values into the wrong variables.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("name", "image", "genreId");


  public KotshiEventCategoryJsonAdapter() {
    super("KotshiJsonAdapter(EventCategory)");
  }

  @Override public EventCategory fromJson(JsonReader $reader) throws IOException {
    if ($reader.peek() == JsonReader.Token.NULL) {
      return $reader.nextNull();
    }
    $reader.beginObject();
    String name = null;
    String image = null;
      int id = 0;
      // The flag is needed because id is a primitive whose default 0 is also valid data:
      // {"genreId":0} sets the flag, while a body without "genreId" leaves it false and fails the
      // check below.
      boolean id$$isSet = false;
    while ($reader.hasNext()) {
      switch ($reader.selectName(OPTIONS)) {
        case 0: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            // Consuming the null keeps the reader on the next name; a repeated key that is null
            // does not clear an earlier value, so {"name":"a","name":null} keeps "a".
            $reader.nextNull();
          } else {
            name = $reader.nextString();
          }
          break;
        }
        case 1: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            image = $reader.nextString();
          }
          break;
        }
        case 2: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            id = $reader.nextInt();
            id$$isSet = true;
          }
          break;
        }
        case -1:
          $reader.skipName();
          $reader.skipValue();
      }
    }
    $reader.endObject();
    StringBuilder error$nullFields = null;
    if (name == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "name");
    }
    if (image == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "image");
    }
    if (!id$$isSet) {
      // The message names the field "id", not the JSON key "genreId".
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "id");
    }
    if (error$nullFields != null) {
      throw new NullPointerException(error$nullFields.toString());
    }
    return new EventCategory(
        name,
        image,
        id
    );
  }

  @Override public void toJson(JsonWriter $writer, EventCategory $value) throws IOException {
    if ($value == null) {
      $writer.nullValue();
      return;
    }
    $writer.beginObject();
      $writer.name("name");
      $writer.value($value.getName());
      $writer.name("image");
      $writer.value($value.getImage());
      $writer.name("genreId");
      $writer.value($value.getId());
    $writer.endObject();
  }
}
