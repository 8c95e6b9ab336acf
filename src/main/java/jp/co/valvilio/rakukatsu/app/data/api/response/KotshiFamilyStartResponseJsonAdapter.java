/*
 * Converts the JSON object holding family, role, status, two user lists and result to
 * FamilyStartResponse and back, using Moshi. Plain strings and the numeric result are read inline.
 * The nested "family" object and both lists go through adapters that the constructor fetches from
 * the Moshi instance once and every call reuses. fromJson accepts every field being absent except
 * "result". For a non-null value, toJson writes all six keys in OPTIONS order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.NamedJsonAdapter;
import se.ansman.kotshi.KotshiUtils;

import java.io.IOException;
import java.util.List;

public final class KotshiFamilyStartResponseJsonAdapter
    extends NamedJsonAdapter<FamilyStartResponse> {
  /**
   * Each name's position in this list is its case number in fromJson, from "family" at 0 to
   * "result" at 5.
   */
  private static final JsonReader.Options OPTIONS=
      JsonReader.Options.of(
          "family",
          "role",
          "status",
          "family_users",
          "family_requests",
          "result"
      );

  private final JsonAdapter<FamilyResponse> familyAdapter;

  /**
   * Serves both "family_users" and "family_requests", since both hold arrays with the same element
   * type.
   */
  private final JsonAdapter<List<FamilyStartFamilyUserResponse>> familyUsersAdapter;

  public KotshiFamilyStartResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(FamilyStartResponse)");
    this.familyAdapter = moshi.adapter(FamilyResponse.class);
    this.familyUsersAdapter =
        moshi.adapter(Types.newParameterizedType(List.class, FamilyStartFamilyUserResponse.class));
  }

  @Override
  public FamilyStartResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    boolean hasResult=false;
    StringBuilder missing=null;
    FamilyResponse _family=null;
    String _role=null;
    String _status=null;
    List<FamilyStartFamilyUserResponse> _family_users=null;
    List<FamilyStartFamilyUserResponse> _family_requests=null;
    long _result=0L;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // Null or absent handling for the nested object is left to familyAdapter, and whatever
          // it returns, including null, goes to the constructor unchecked.
          _family=familyAdapter.fromJson(reader);
          break;
        }
        case 1: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _role=reader.nextString();
          break;
        }
        case 2: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _status=reader.nextString();
          break;
        }
        case 3: {
          _family_users=familyUsersAdapter.fromJson(reader);
          break;
        }
        case 4: {
          _family_requests=familyUsersAdapter.fromJson(reader);
          break;
        }
        case 5: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextLong takes integral values; a fractional value such as 1.5 throws rather than
          // being truncated.
          _result=reader.nextLong();
          hasResult=true;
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
    // result is the only field that must be present and non-null: a body such as {"role":"x"}
    // fails here with a message naming result, while the other five fields may stay null.
    if (!hasResult) {
      missing=KotshiUtils.appendNullableError(missing,"result");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    FamilyStartResponse result=new FamilyStartResponse(
        _family,
        _role,
        _status,
        _family_users,
        _family_requests,
        _result
    );
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, FamilyStartResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("family");
    familyAdapter.toJson(writer, value.getFamily());
    writer.name("role");
    writer.value(value.getRole());
    writer.name("status");
    writer.value(value.getStatus());
    writer.name("family_users");
    familyUsersAdapter.toJson(writer, value.getFamily_users());
    writer.name("family_requests");
    familyUsersAdapter.toJson(writer, value.getFamily_requests());
    writer.name("result");
    writer.value(value.getResult());
    writer.endObject();
  }
}
