/*
 * Converts the reply to a like update, carrying result, likes_count and user_names, to
 * FamilyTimelineUpdateLikeResponse and back. The boolean and the int each get a separate presence
 * flag, since a primitive cannot show that a key was missing. Only those two are required;
 * user_names may be absent or null and then reaches the constructor as null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;
import se.ansman.kotshi.KotshiUtils;

import java.io.IOException;

public final class KotshiFamilyTimelineUpdateLikeResponseJsonAdapter
    extends NamedJsonAdapter<FamilyTimelineUpdateLikeResponse> {
  private static final JsonReader.Options OPTIONS=
      JsonReader.Options.of(
          "result",
          "likes_count",
          "user_names"
      );

  public KotshiFamilyTimelineUpdateLikeResponseJsonAdapter() {
    super("KotshiJsonAdapter(FamilyTimelineUpdateLikeResponse)");
  }

  @Override
  public FamilyTimelineUpdateLikeResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    boolean hasResult=false;
    StringBuilder missing=null;
    boolean _result=false;
    // Declared apart from hasResult but plays the same role: it becomes true only once a non-null
    // likes_count has been read.
    boolean hasLikesCount=false;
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
          // nextBoolean accepts only a JSON true or false; a string or a number here throws.
          _result=reader.nextBoolean();
          hasResult=true;
          break;
        }
        case 1: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _likes_count=reader.nextInt();
          hasLikesCount=true;
          break;
        }
        case 2: {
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
    // Both checks run before the throw, so a body like {"user_names":"a"} produces one exception
    // naming result and likes_count together.
    if (!hasResult) {
      missing=KotshiUtils.appendNullableError(missing,"result");
    }
    if (!hasLikesCount) {
      missing=KotshiUtils.appendNullableError(missing,"likes_count");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    FamilyTimelineUpdateLikeResponse result=new FamilyTimelineUpdateLikeResponse(
        _result,
        _likes_count,
        _user_names
    );
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, FamilyTimelineUpdateLikeResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("result");
    writer.value(value.getResult());
    writer.name("likes_count");
    writer.value(value.getLikes_count());
    writer.name("user_names");
    // user_names may be null here, since fromJson let it through unchecked.
    writer.value(value.getUser_names());
    writer.endObject();
  }
}
