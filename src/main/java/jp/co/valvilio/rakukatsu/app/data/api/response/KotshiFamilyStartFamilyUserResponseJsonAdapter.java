/*
 * Converts JSON objects carrying "id" and "name" to and from FamilyStartFamilyUserResponse, using
 * Moshi's streaming reader and writer. fromJson makes one pass over the object's keys and matches
 * each against OPTIONS, keeping accepted values in locals. It builds the result only if both
 * fields were seen with non-null values. toJson writes the same two keys back in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;
import se.ansman.kotshi.KotshiUtils;

import java.io.IOException;

public final class KotshiFamilyStartFamilyUserResponseJsonAdapter
    extends NamedJsonAdapter<FamilyStartFamilyUserResponse> {
  /**
   * The position of each name here is the index selectName returns ("id" is 0, "name" is 1), so
   * reordering this list means renumbering the switch cases.
   */
  private static final JsonReader.Options OPTIONS=
      JsonReader.Options.of(
          "id",
          "name"
      );

  public KotshiFamilyStartFamilyUserResponseJsonAdapter() {
    super("KotshiJsonAdapter(FamilyStartFamilyUserResponse)");
  }

  @Override
  public FamilyStartFamilyUserResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    boolean hasId=false;
    StringBuilder missing=null;
    long _id=0L;
    String _name=null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _id=reader.nextLong();
          hasId=true;
          break;
        }
        case 1: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _name=reader.nextString();
          break;
        }
        case -1: {
          // Wan't find the field, skip it
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // An absent id and an explicit null id both leave hasId false, because the long cannot hold a
    // null; either one fails here, along with a missing name.
    if (!hasId) {
      missing=KotshiUtils.appendNullableError(missing,"id");
    }
    if (_name == null) {
      missing=KotshiUtils.appendNullableError(missing,"name");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    FamilyStartFamilyUserResponse result=new FamilyStartFamilyUserResponse(
        _id,
        _name
    );
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, FamilyStartFamilyUserResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("name");
    writer.value(value.getName());
    writer.endObject();
  }
}
