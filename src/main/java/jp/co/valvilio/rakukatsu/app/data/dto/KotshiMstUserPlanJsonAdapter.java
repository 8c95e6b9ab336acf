/*
 * Converts between JSON objects and MstUserPlan values with Moshi's streaming reader and writer.
 * fromJson collects id, plan_type, label_name and cancel_policy into locals, skips any other key,
 * and builds the plan once the object is closed. toJson writes the same four names back in the
 * same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/** JsonAdapter for {@link MstUserPlan}. */
public final class KotshiMstUserPlanJsonAdapter extends NamedJsonAdapter<MstUserPlan> {
  /**
   * Positions in this list are the case numbers in fromJson's switch, so the two must change
   * together.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "plan_type", "label_name", "cancel_policy");

  public KotshiMstUserPlanJsonAdapter() {
    super("KotshiJsonAdapter(MstUserPlan)");
  }

  /**
   * Accepts JSON null as a null plan. No property is required: {} yields a plan whose four fields
   * are all null, and a JSON null for a field leaves it null or at its earlier value.
   */
  @Override
  public MstUserPlan fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    java.lang.Integer temp_id = null;
    java.lang.String temp_plan_type = null;
    java.lang.String temp_label_name = null;
    java.lang.String temp_cancel_policy = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // id is read with nextInt, so a string like "7" is accepted but 7.5 or a value outside
          // int range fails the read.
          temp_id = reader.nextInt();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_plan_type = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_label_name = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          temp_cancel_policy = reader.nextString();
          break;
        }
        default: {
          // Unlisted names are skipped together with their value, nested structures included.
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // There is no missing-property check here, unlike the Facility adapter, so every field of the
    // result may be null.
    MstUserPlan result = new MstUserPlan(temp_id, temp_plan_type, temp_label_name, temp_cancel_policy);
    return result;
  }

  /**
   * A null plan writes JSON null; otherwise all four names are written in OPTIONS order.
   */
  @Override
  public void toJson(JsonWriter writer, MstUserPlan value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("plan_type");
    writer.value(value.getPlan_type());
    writer.name("label_name");
    writer.value(value.getLabel_name());
    writer.name("cancel_policy");
    writer.value(value.getCancel_policy());
    writer.endObject();
  }
}
