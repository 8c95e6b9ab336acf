/*
 * Converts an event list entry with nineteen keys into EventListData and back. fromJson reads each
 * recognised key into a local and skips unknown keys. The nested mst_user_plan and
 * organizer_facility objects go to MstUserPlan and Facility adapters, which are obtained from the
 * Moshi instance at construction. After the object is closed, the seven required properties are
 * checked together, and one NullPointerException lists any that are missing; only then is the
 * object built. toJson writes all nineteen keys in the same order and uses the same two nested
 * adapters.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiEventListDataJsonAdapter extends NamedJsonAdapter<EventListData> {
  /**
   * The position of each key is its case label in fromJson: "mst_user_plan" is 6, "fee" is 9,
   * "organizer_facility" is 17 and "full_house_flag" is 18. Inserting a key anywhere but the end
   * shifts every later case.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "event_id", "sort_number", "event_type", "online_event_type", "subscription_event_type", "mst_user_plan", "title", "image_url", "fee", "smart_covered_flag", "event_start_date", "event_start_date_text", "event_end_date", "representative_name", "event_related_campaign_flag", "coupon_available_flag", "organizer_facility", "full_house_flag");

  /**
   * Resolved once in the constructor and reused on each call. The nested plan object is parsed and
   * written entirely by this adapter.
   */
  private final JsonAdapter<MstUserPlan> mstUserPlanAdapter;

  /**
   * Also resolved once. Whatever this adapter returns for a JSON null decides whether
   * organizer_facility is later reported as missing.
   */
  private final JsonAdapter<Facility> facilityAdapter;

  public KotshiEventListDataJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(EventListData)");
    this.mstUserPlanAdapter = moshi.adapter(MstUserPlan.class);
    this.facilityAdapter = moshi.adapter(Facility.class);
  }

  @Override
  public EventListData fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    // id, event_id, sort_number and fee are ints whose default 0 is also a valid value, so each
    // has a _set flag below. For example, "fee": 0 sets fee_set and passes, while an absent or
    // null fee fails the check after the loop.
    int id = 0;
    int event_id = 0;
    int sort_number = 0;
    String event_type = null;
    String online_event_type = null;
    String subscription_event_type = null;
    MstUserPlan mst_user_plan = null;
    String title = null;
    String image_url = null;
    int fee = 0;
    Boolean smart_covered_flag = null;
    String event_start_date = null;
    String event_start_date_text = null;
    String event_end_date = null;
    String representative_name = null;
    Boolean event_related_campaign_flag = null;
    Boolean coupon_available_flag = null;
    Facility organizer_facility = null;
    Boolean full_house_flag = null;
    boolean id_set = false;
    boolean event_id_set = false;
    boolean sort_number_set = false;
    boolean fee_set = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            id = reader.nextInt();
            id_set = true;
          } else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            event_id = reader.nextInt();
            event_id_set = true;
          } else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            sort_number = reader.nextInt();
            sort_number_set = true;
          } else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          if (reader.peek() != JsonReader.Token.NULL) {
            event_type = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 4: {
          if (reader.peek() != JsonReader.Token.NULL) {
            online_event_type = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 5: {
          if (reader.peek() != JsonReader.Token.NULL) {
            subscription_event_type = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 6: {
          // There is no null check here: the MstUserPlan adapter consumes the token itself, JSON
          // null included. mst_user_plan is not among the required checks, so a null result is
          // kept.
          mst_user_plan = this.mstUserPlanAdapter.fromJson(reader);
          break;
        }
        case 7: {
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 8: {
          if (reader.peek() != JsonReader.Token.NULL) {
            image_url = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 9: {
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextInt rejects a number that is not an exact 32-bit integer, such as 1500.5, by
            // throwing rather than truncating.
            fee = reader.nextInt();
            fee_set = true;
          } else {
            reader.nextNull();
          }
          break;
        }
        case 10: {
          if (reader.peek() != JsonReader.Token.NULL) {
            smart_covered_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 11: {
          if (reader.peek() != JsonReader.Token.NULL) {
            // event_start_date is optional, while event_end_date is required. An absent or null
            // start date is passed through as null.
            event_start_date = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 12: {
          if (reader.peek() != JsonReader.Token.NULL) {
            event_start_date_text = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 13: {
          if (reader.peek() != JsonReader.Token.NULL) {
            event_end_date = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 14: {
          if (reader.peek() != JsonReader.Token.NULL) {
            representative_name = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 15: {
          if (reader.peek() != JsonReader.Token.NULL) {
            event_related_campaign_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 16: {
          if (reader.peek() != JsonReader.Token.NULL) {
            coupon_available_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 17: {
          // As with mst_user_plan, the token goes straight to the Facility adapter. If that
          // adapter yields null, the required check after the loop reports organizer_facility.
          organizer_facility = this.facilityAdapter.fromJson(reader);
          break;
        }
        case 18: {
          if (reader.peek() != JsonReader.Token.NULL) {
            full_house_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        // selectName returns -1 and leaves an unmatched name unconsumed. The name is skipped
        // before its value so the reader lands on the next key.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // The checks run only after endObject, so the reader is past the whole object even when the
    // call throws. An entry missing both title and fee reports both names in one message.
    StringBuilder missingProperties = null;
    if (!id_set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "id");
    }
    if (!event_id_set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "event_id");
    }
    if (!sort_number_set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "sort_number");
    }
    if (title == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "title");
    }
    if (!fee_set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "fee");
    }
    if (event_end_date == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "event_end_date");
    }
    if (organizer_facility == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "organizer_facility");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    // Arguments are passed positionally in OPTIONS order, so any change to EventListData's
    // parameter order needs the same change here.
    return new EventListData(id, event_id, sort_number, event_type, online_event_type, subscription_event_type, mst_user_plan, title, image_url, fee, smart_covered_flag, event_start_date, event_start_date_text, event_end_date, representative_name, event_related_campaign_flag, coupon_available_flag, organizer_facility, full_house_flag);
  }

  @Override
  public void toJson(JsonWriter writer, EventListData value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("event_id");
    writer.value(value.getEvent_id());
    writer.name("sort_number");
    writer.value(value.getSort_number());
    writer.name("event_type");
    writer.value(value.getEvent_type());
    writer.name("online_event_type");
    writer.value(value.getOnline_event_type());
    writer.name("subscription_event_type");
    writer.value(value.getSubscription_event_type());
    writer.name("mst_user_plan");
    // Nested values go through the same adapters used for reading, so the plan and the facility
    // are written in those adapters' format.
    this.mstUserPlanAdapter.toJson(writer, value.getMst_user_plan());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("image_url");
    writer.value(value.getImage_url());
    writer.name("fee");
    writer.value(value.getFee());
    writer.name("smart_covered_flag");
    writer.value(value.getSmart_covered_flag());
    writer.name("event_start_date");
    writer.value(value.getEvent_start_date());
    writer.name("event_start_date_text");
    writer.value(value.getEvent_start_date_text());
    writer.name("event_end_date");
    writer.value(value.getEvent_end_date());
    writer.name("representative_name");
    writer.value(value.getRepresentative_name());
    writer.name("event_related_campaign_flag");
    writer.value(value.getEvent_related_campaign_flag());
    writer.name("coupon_available_flag");
    writer.value(value.getCoupon_available_flag());
    writer.name("organizer_facility");
    this.facilityAdapter.toJson(writer, value.getOrganizer_facility());
    writer.name("full_house_flag");
    writer.value(value.getFull_house_flag());
    writer.endObject();
  }
}
