/*
 * Converts NotificationDataResponse values to and from a snake_case JSON object. Strings and the
 * boolean are read directly, and "delivery_start_date" goes through a Date adapter qualified with
 * ApiScope. One pass over the object fills the local variables, skipping unknown keys and treating
 * explicit nulls as absent. After that, only id, title, description, isNew and date are required;
 * icon_image_url and deeplink may stay null. Writing emits all seven keys in OPTIONS order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import app.base.ApiScope;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Date;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiNotificationDataResponseJsonAdapter extends NamedJsonAdapter<NotificationDataResponse> {
  /**
   * selectName indexes this list, so position 3 ("is_new") feeds isNew and position 5
   * ("delivery_start_date") feeds date; the case numbers below must follow this order.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "title", "description", "is_new", "icon_image_url", "delivery_start_date", "deeplink");

  public final JsonAdapter<Date> dateAdapter;

  public KotshiNotificationDataResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(NotificationDataResponse)");
    // This lookup uses the ApiScope qualifier, not BindingScope as the Gateway adapter does, so
    // the two types can resolve different Date adapters.
    this.dateAdapter = moshi.adapter(Date.class, ApiScope.class);
  }

  @Override public NotificationDataResponse fromJson(JsonReader $reader) throws IOException {
    if ($reader.peek() == JsonReader.Token.NULL) {
      return $reader.nextNull();
    }
    $reader.beginObject();
    String id = null;
    String title = null;
    String description = null;
      boolean isNew = false;
      // A primitive false cannot show whether "is_new" was present, so the flag records it;
      // {"is_new":false} passes the check below, while a missing key fails it.
      boolean isNew$$isSet = false;
    // This variable and deeplink have no check after the loop, so they reach the constructor as
    // null whenever the key is absent or null.
    String icon_image_url = null;
    Date date = null;
    String deeplink = null;
    while ($reader.hasNext()) {
      switch ($reader.selectName(OPTIONS)) {
        case 0: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            id = $reader.nextString();
          }
          break;
        }
        case 1: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            title = $reader.nextString();
          }
          break;
        }
        case 2: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            description = $reader.nextString();
          }
          break;
        }
        case 3: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            isNew = $reader.nextBoolean();
            isNew$$isSet = true;
          }
          break;
        }
        case 4: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            icon_image_url = $reader.nextString();
          }
          break;
        }
        case 5: {
          // The date adapter decides how a JSON null is handled; a null result counts as missing
          // in the check below.
          date = dateAdapter.fromJson($reader);
          break;
        }
        case 6: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            deeplink = $reader.nextString();
          }
          break;
        }
        case -1:
          $reader.skipName();
          $reader.skipValue();
      }
    }
    $reader.endObject();
    StringBuilder error$nullFields = null;
    if (id == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "id");
    }
    if (title == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "title");
    }
    if (description == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "description");
    }
    if (!isNew$$isSet) {
      // The error text uses the field names "isNew" and "date", not the JSON keys "is_new" and
      // "delivery_start_date".
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "isNew");
    }
    if (date == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "date");
    }
    // All gaps are collected before this throw: a body lacking both "title" and
    // "delivery_start_date" produces one exception naming "title" and "date".
    if (error$nullFields != null) {
      throw new NullPointerException(error$nullFields.toString());
    }
    return new NotificationDataResponse(
        id,
        title,
        description,
        isNew,
        icon_image_url,
        date,
        deeplink
    );
  }

  @Override public void toJson(JsonWriter $writer, NotificationDataResponse $value) throws IOException {
    if ($value == null) {
      $writer.nullValue();
      return;
    }
    $writer.beginObject();
      $writer.name("id");
      $writer.value($value.getId());
      $writer.name("title");
      $writer.value($value.getTitle());
      $writer.name("description");
      $writer.value($value.getDescription());
      $writer.name("is_new");
      // isNew() supplies the value written under "is_new", the key that reading expects.
      $writer.value($value.isNew());
      $writer.name("icon_image_url");
      $writer.value($value.getIconImageUrl());
      $writer.name("delivery_start_date");
      dateAdapter.toJson($writer, $value.getDate());
      $writer.name("deeplink");
      $writer.value($value.getDeeplink());
    $writer.endObject();
  }
}
