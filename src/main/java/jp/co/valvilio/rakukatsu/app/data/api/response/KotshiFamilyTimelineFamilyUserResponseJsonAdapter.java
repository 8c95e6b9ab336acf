/*
 * Converts timeline user objects to FamilyTimelineFamilyUserResponse and back. Scalar fields are
 * read inline, with a peek for null before each read. The nested "family" object is handed to an
 * adapter that the constructor fetches from Moshi. After the single pass over the keys, id,
 * user_name and icon_image_url are all required while family may be absent, and toJson writes the
 * four keys in OPTIONS order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.NamedJsonAdapter;
import se.ansman.kotshi.KotshiUtils;

import java.io.IOException;

public final class KotshiFamilyTimelineFamilyUserResponseJsonAdapter
    extends NamedJsonAdapter<FamilyTimelineFamilyUserResponse> {
  private static final JsonReader.Options OPTIONS=
      JsonReader.Options.of(
          "id",
          "user_name",
          "icon_image_url",
          "family"
      );

  /**
   * Fetched once in the constructor and reused for every nested "family" value, both when reading
   * and when writing.
   */
  private final JsonAdapter<FamilyTimelineFamilyResponse> familyAdapter;

  public KotshiFamilyTimelineFamilyUserResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(FamilyTimelineFamilyUserResponse)");
    this.familyAdapter = moshi.adapter(FamilyTimelineFamilyResponse.class);
  }

  @Override
  public FamilyTimelineFamilyUserResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    boolean hasId=false;
    StringBuilder missing=null;
    int _id=0;
    String _user_name=null;
    String _icon_image_url=null;
    FamilyTimelineFamilyResponse _family=null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // Read as an int, so a value past the int range or a fraction throws in nextInt.
          _id=reader.nextInt();
          hasId=true;
          break;
        }
        case 1: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _user_name=reader.nextString();
          break;
        }
        case 2: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _icon_image_url=reader.nextString();
          break;
        }
        case 3: {
          _family=familyAdapter.fromJson(reader);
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
    // Each failed check appends its name to the same builder, so {"id":1} yields one exception
    // listing both user_name and icon_image_url rather than stopping at the first.
    if (!hasId) {
      missing=KotshiUtils.appendNullableError(missing,"id");
    }
    if (_user_name == null) {
      missing=KotshiUtils.appendNullableError(missing,"user_name");
    }
    if (_icon_image_url == null) {
      missing=KotshiUtils.appendNullableError(missing,"icon_image_url");
    }
    // The throw comes only after the whole object, including its closing brace, has been consumed.
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    FamilyTimelineFamilyUserResponse result=new FamilyTimelineFamilyUserResponse(
        _id,
        _user_name,
        _icon_image_url,
        _family
    );
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, FamilyTimelineFamilyUserResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("user_name");
    writer.value(value.getUser_name());
    writer.name("icon_image_url");
    writer.value(value.getIcon_image_url());
    writer.name("family");
    familyAdapter.toJson(writer, value.getFamily());
    writer.endObject();
  }
}
