/*
 * Converts Gateway values to and from a JSON object holding "startDate" and "endDate". Both dates
 * go through one Date adapter taken from Moshi with the BindingScope qualifier. Unknown keys are
 * skipped. After the object ends, any date left null is reported, and if both are missing one
 * NullPointerException names both.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import app.base.BindingScope;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Date;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiGatewayJsonAdapter extends NamedJsonAdapter<Gateway> {
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("startDate", "endDate");

  public final JsonAdapter<Date> dateAdapter;

  public KotshiGatewayJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(Gateway)");
    // The lookup happens once and the result serves both fields in both directions, so the date
    // format is whatever the Moshi instance binds to Date with BindingScope.
    this.dateAdapter = moshi.adapter(Date.class, BindingScope.class);
  }

  @Override public Gateway fromJson(JsonReader $reader) throws IOException {
    if ($reader.peek() == JsonReader.Token.NULL) {
      return $reader.nextNull();
    }
    $reader.beginObject();
    Date startDate = null;
    Date endDate = null;
    while ($reader.hasNext()) {
      switch ($reader.selectName(OPTIONS)) {
        case 0: {
          // There is no null check here: a JSON null is handed to the date adapter, and a null
          // result fails the check below.
          startDate = dateAdapter.fromJson($reader);
          break;
        }
        case 1: {
          endDate = dateAdapter.fromJson($reader);
          break;
        }
        case -1:
          $reader.skipName();
          $reader.skipValue();
      }
    }
    $reader.endObject();
    StringBuilder error$nullFields = null;
    if (startDate == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "startDate");
    }
    if (endDate == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "endDate");
    }
    if (error$nullFields != null) {
      throw new NullPointerException(error$nullFields.toString());
    }
    return new Gateway(
        startDate,
        endDate
    );
  }

  @Override public void toJson(JsonWriter $writer, Gateway $value) throws IOException {
    if ($value == null) {
      $writer.nullValue();
      return;
    }
    $writer.beginObject();
      $writer.name("startDate");
      dateAdapter.toJson($writer, $value.getStartDate());
      $writer.name("endDate");
      dateAdapter.toJson($writer, $value.getEndDate());
    $writer.endObject();
  }
}
