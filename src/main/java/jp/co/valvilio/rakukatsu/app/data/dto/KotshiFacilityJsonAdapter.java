/*
 * Converts between JSON objects and Facility values using Moshi's streaming reader and writer.
 * fromJson walks the object's members once, matching each name against OPTIONS and stashing values
 * in locals. It builds the Facility only after the whole object is consumed, and fails if
 * facility_name never received a non-null string. toJson writes all eight properties back under
 * the same names and in the same order as OPTIONS. The adapter holds no mutable state; OPTIONS is
 * the only field and is shared by every call.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/** JsonAdapter for {@link Facility}. */
public final class KotshiFacilityJsonAdapter extends NamedJsonAdapter<Facility> {
  /**
   * The index of each name here is the case number used in fromJson's switch, so reordering or
   * inserting a name means renumbering every case to match.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("facility_name", "zip_code", "prefecture", "city", "address1", "address2", "distance", "event_attendee_count");

  public KotshiFacilityJsonAdapter() {
    super("KotshiJsonAdapter(Facility)");
  }

  /**
   * Reads one Facility or a JSON null; a null token at the top decodes to a null result rather
   * than an object.
   */
  @Override
  public Facility fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // Every property starts as null, so an absent key and an explicit JSON null end in the same
    // state.
    java.lang.String temp_facility_name = null;
    java.lang.String temp_zip_code = null;
    java.lang.String temp_prefecture = null;
    java.lang.String temp_city = null;
    java.lang.String temp_address1 = null;
    java.lang.String temp_address2 = null;
    java.lang.String temp_distance = null;
    java.lang.Integer temp_event_attendee_count = null;

    while (reader.hasNext()) {
      // selectName returns the matching index from OPTIONS, or -1 for a name not listed, in which
      // case the name is left unread for the default branch.
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A JSON null is consumed but leaves any earlier value in place, so duplicate keys
          // {"facility_name":"A","facility_name":null} still yield "A", while two non-null values
          // keep the last one.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_facility_name = reader.nextString();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_zip_code = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_prefecture = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_city = reader.nextString();
          break;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_address1 = reader.nextString();
          break;
        }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_address2 = reader.nextString();
          break;
        }
        case 6: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_distance = reader.nextString();
          break;
        }
        case 7: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextInt also accepts a numeric string such as "12", but a fractional or out-of-range
          // value makes the read fail.
          temp_event_attendee_count = reader.nextInt();
          break;
        }
        default: {
          // Unknown keys are dropped: the name and its whole value, including nested objects or
          // arrays, are skipped so the loop stays aligned on the next member.
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    // The object is closed before validation, so the reader has moved past this object even when
    // the required-field check below throws.
    reader.endObject();
    StringBuilder missingProperties = null;
    // facility_name is the only required property; if it was absent or null its name goes into the
    // message and a NullPointerException is thrown. The other seven fields may stay null in the
    // result.
    if (temp_facility_name == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "facility_name");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    Facility result = new Facility(temp_facility_name, temp_zip_code, temp_prefecture, temp_city, temp_address1, temp_address2, temp_distance, temp_event_attendee_count);
    return result;
  }

  /**
   * Writes the eight properties in OPTIONS order; a null value writes a JSON null instead of an
   * object.
   */
  @Override
  public void toJson(JsonWriter writer, Facility value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("facility_name");
    writer.value(value.getFacility_name());
    writer.name("zip_code");
    writer.value(value.getZip_code());
    writer.name("prefecture");
    writer.value(value.getPrefecture());
    writer.name("city");
    writer.value(value.getCity());
    writer.name("address1");
    writer.value(value.getAddress1());
    writer.name("address2");
    writer.value(value.getAddress2());
    writer.name("distance");
    writer.value(value.getDistance());
    writer.name("event_attendee_count");
    writer.value(value.getEvent_attendee_count());
    writer.endObject();
  }
}
