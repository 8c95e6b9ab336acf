/*
 * Converts one timeline entry to FamilyTimelineItemResponse and back. Of its eleven keys, seven
 * scalars are read inline: id, the four text fields, like_self and posted_at. The four nested
 * objects are delegated to adapters that the constructor fetches from Moshi. fromJson requires
 * only id, timeline_type and posted_at; every other field may be absent or null and reaches the
 * constructor as null. toJson writes all eleven keys in OPTIONS order, using the same nested
 * adapters.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.NamedJsonAdapter;
import se.ansman.kotshi.KotshiUtils;

import java.io.IOException;

public final class KotshiFamilyTimelineItemResponseJsonAdapter
    extends NamedJsonAdapter<FamilyTimelineItemResponse> {
  /**
   * Each name's index is its case number in fromJson: id is 0 and posted_at is 10, with the nested
   * objects at 5 to 8.
   */
  private static final JsonReader.Options OPTIONS=
      JsonReader.Options.of(
          "id",
          "timeline_type",
          "timeline_text",
          "timeline_sub_text",
          "target_date",
          "walking",
          "schedule",
          "family_user",
          "timeline_like",
          "like_self",
          "posted_at"
      );

  private final JsonAdapter<FamilyTimelineWorkingResponse> walkingAdapter;

  private final JsonAdapter<Schedule> scheduleAdapter;

  private final JsonAdapter<FamilyTimelineFamilyUserResponse> familyUserAdapter;

  private final JsonAdapter<FamilyTimelineLikeResponse> timelineLikeAdapter;

  public KotshiFamilyTimelineItemResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(FamilyTimelineItemResponse)");
    // All four nested adapters are resolved here, so a type Moshi cannot adapt fails when this
    // adapter is constructed rather than on the first parse.
    this.walkingAdapter = moshi.adapter(FamilyTimelineWorkingResponse.class);
    this.scheduleAdapter = moshi.adapter(Schedule.class);
    this.familyUserAdapter = moshi.adapter(FamilyTimelineFamilyUserResponse.class);
    this.timelineLikeAdapter = moshi.adapter(FamilyTimelineLikeResponse.class);
  }

  @Override
  public FamilyTimelineItemResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    boolean hasId=false;
    StringBuilder missing=null;
    long _id=0L;
    String _timeline_type=null;
    String _timeline_text=null;
    String _timeline_sub_text=null;
    String _target_date=null;
    FamilyTimelineWorkingResponse _walking=null;
    Schedule _schedule=null;
    FamilyTimelineFamilyUserResponse _family_user=null;
    FamilyTimelineLikeResponse _timeline_like=null;
    // Boxed so that an absent or null like_self stays null and is passed on as null instead of
    // defaulting to false.
    Boolean _like_self=null;
    String _posted_at=null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // The entry id is read as a long, a wider range than the int ids of the nested user and
          // family objects.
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
          _timeline_type=reader.nextString();
          break;
        }
        case 2: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _timeline_text=reader.nextString();
          break;
        }
        case 3: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _timeline_sub_text=reader.nextString();
          break;
        }
        case 4: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _target_date=reader.nextString();
          break;
        }
        // Nested values go straight to their adapters, which must consume the whole value so the
        // loop resumes at the next key.
        case 5: {
          _walking=walkingAdapter.fromJson(reader);
          break;
        }
        case 6: {
          _schedule=scheduleAdapter.fromJson(reader);
          break;
        }
        case 7: {
          _family_user=familyUserAdapter.fromJson(reader);
          break;
        }
        case 8: {
          _timeline_like=timelineLikeAdapter.fromJson(reader);
          break;
        }
        case 9: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _like_self=reader.nextBoolean();
          break;
        }
        case 10: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          _posted_at=reader.nextString();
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
    // Three checks guard the fields the result cannot lack: an entry like
    // {"id":1,"timeline_type":"t"} fails here because posted_at is missing.
    if (!hasId) {
      missing=KotshiUtils.appendNullableError(missing,"id");
    }
    if (_timeline_type == null) {
      missing=KotshiUtils.appendNullableError(missing,"timeline_type");
    }
    if (_posted_at == null) {
      missing=KotshiUtils.appendNullableError(missing,"posted_at");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    // Arguments follow OPTIONS order, and the optional fields arrive as null whenever their keys
    // were absent or null.
    FamilyTimelineItemResponse result=new FamilyTimelineItemResponse(
        _id,
        _timeline_type,
        _timeline_text,
        _timeline_sub_text,
        _target_date,
        _walking,
        _schedule,
        _family_user,
        _timeline_like,
        _like_self,
        _posted_at
    );
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, FamilyTimelineItemResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("timeline_type");
    writer.value(value.getTimeline_type());
    writer.name("timeline_text");
    writer.value(value.getTimeline_text());
    writer.name("timeline_sub_text");
    writer.value(value.getTimeline_sub_text());
    writer.name("target_date");
    writer.value(value.getTarget_date());
    writer.name("walking");
    walkingAdapter.toJson(writer, value.getWalking());
    writer.name("schedule");
    scheduleAdapter.toJson(writer, value.getSchedule());
    writer.name("family_user");
    familyUserAdapter.toJson(writer, value.getFamily_user());
    writer.name("timeline_like");
    timelineLikeAdapter.toJson(writer, value.getTimeline_like());
    writer.name("like_self");
    // like_self is passed boxed, so a null value goes through the writer's Boolean overload
    // instead of becoming false.
    writer.value(value.getLike_self());
    writer.name("posted_at");
    writer.value(value.getPosted_at());
    writer.endObject();
  }
}
