/*
 * Converts a like summary, a count plus a user_names string, to FamilyTimelineLikeResponse and
 * back through Moshi. Both fields are required. The count is tracked with a separate flag because
 * an int cannot record absence, while the string is checked for null directly.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;
import se.ansman.kotshi.KotshiUtils;

import java.io.IOException;

public final class KotshiFamilyTimelineLikeResponseJsonAdapter
    extends NamedJsonAdapter<FamilyTimelineLikeResponse> {
  private static final JsonReader.Options OPTIONS=
      JsonReader.Options.of(
          "likes_count",
          "user_names"
      );

  public KotshiFamilyTimelineLikeResponseJsonAdapter() {
    super("KotshiJsonAdapter(FamilyTimelineLikeResponse)");
  }

  @Override
  public FamilyTimelineLikeResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    boolean hasLikesCount=false;
    StringBuilder missing=null;
    int _likes_count=0;
    String _user_names=null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextInt throws for a fraction or a value beyond the int range instead of truncating
          // it.
          _likes_count=reader.nextInt();
          hasLikesCount=true;
          break;
        }
        case 1: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _user_names=reader.nextString();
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
    // For {"likes_count":null} both checks fire, because an explicit null leaves the flag false
    // just as an absent key does, and the message lists both names.
    if (!hasLikesCount) {
      missing=KotshiUtils.appendNullableError(missing,"likes_count");
    }
    if (_user_names == null) {
      missing=KotshiUtils.appendNullableError(missing,"user_names");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    FamilyTimelineLikeResponse result=new FamilyTimelineLikeResponse(
        _likes_count,
        _user_names
    );
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, FamilyTimelineLikeResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("likes_count");
    writer.value(value.getLikes_count());
    writer.name("user_names");
    writer.value(value.getUser_names());
    writer.endObject();
  }
}
