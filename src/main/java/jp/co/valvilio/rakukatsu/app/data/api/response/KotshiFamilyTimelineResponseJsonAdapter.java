/*
 * Converts a page of timeline entries, a "data" array plus a "meta" paging object, to
 * FamilyTimelineResponse and back. Both parts are handled entirely by adapters that the
 * constructor takes from Moshi. This class only routes each key to its adapter and requires that
 * both yielded a non-null value.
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

public final class KotshiFamilyTimelineResponseJsonAdapter
    extends NamedJsonAdapter<FamilyTimelineResponse> {
  private static final JsonReader.Options OPTIONS=
      JsonReader.Options.of(
          "data",
          "meta"
      );

  private final JsonAdapter<List<FamilyTimelineItemResponse>> dataAdapter;

  private final JsonAdapter<PagingMetaResponse> metaAdapter;

  public KotshiFamilyTimelineResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(FamilyTimelineResponse)");
    // The list type is built with Types.newParameterizedType so that Moshi resolves an adapter for
    // a List of FamilyTimelineItemResponse rather than a raw List, and each element passes through
    // the element type's adapter.
    this.dataAdapter =
        moshi.adapter(Types.newParameterizedType(List.class, FamilyTimelineItemResponse.class));
    this.metaAdapter = moshi.adapter(PagingMetaResponse.class);
  }

  @Override
  public FamilyTimelineResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missing=null;
    List<FamilyTimelineItemResponse> _data=null;
    PagingMetaResponse _meta=null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          _data=dataAdapter.fromJson(reader);
          break;
        }
        case 1: {
          _meta=metaAdapter.fromJson(reader);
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
    // An absent key and an adapter that returned null fail alike; an empty array is accepted,
    // since only null is checked.
    if (_data == null) {
      missing=KotshiUtils.appendNullableError(missing,"data");
    }
    if (_meta == null) {
      missing=KotshiUtils.appendNullableError(missing,"meta");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    FamilyTimelineResponse result=new FamilyTimelineResponse(
        _data,
        _meta
    );
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, FamilyTimelineResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("data");
    dataAdapter.toJson(writer, value.getData());
    writer.name("meta");
    metaAdapter.toJson(writer, value.getMeta());
    writer.endObject();
  }
}
