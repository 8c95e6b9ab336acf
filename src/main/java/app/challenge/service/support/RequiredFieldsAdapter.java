/*
 * Moshi resolves this adapter factory for each type it handles. For a type that declares
 * non-primitive @Required fields, the factory wraps the next adapter in the chain. After the
 * delegate decodes a value, or before it encodes one, the adapter reads each such field by
 * reflection. A null field throws JsonDataException naming the JSON path and the field. Only
 * fields declared directly on the raw type are checked; inherited fields are not.
 */
package app.challenge.service.support;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

/**
 * Rejects values whose non-primitive {@link Required} fields are null.
 */
public class RequiredFieldsAdapter extends JsonAdapter<Object> {

  public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
      // Primitive fields are skipped because they can never be null. Required fields are made
      // accessible here so checkRequiredFields can read private ones later.
      Field[] declFields = Types.getRawType(type).getDeclaredFields();
      List<Field> required = new ArrayList<>();
      for (Field f : declFields) {
        if (!f.getType().isPrimitive()) {
          if (f.isAnnotationPresent(Required.class)) {
            f.setAccessible(true);
            required.add(f);
          }
        }
      }
      // Returning null lets Moshi use the next factory, so types without required fields get no
      // wrapper.
      if (required.isEmpty()) {
        return null;
      } else {
        // nextAdapter skips this factory, so the delegate is the adapter Moshi would have used
        // otherwise, and the wrapper does not wrap itself.
        JsonAdapter<Object> delegate = moshi.nextAdapter(this, type, set);
        return new RequiredFieldsAdapter(delegate, required);
      }
    }
  };

  public final JsonAdapter<Object> delegate;

  public final List<Field> requiredFields;

  public RequiredFieldsAdapter(JsonAdapter<Object> delegate, List<Field> requiredFields) {
    this.delegate = delegate;
    this.requiredFields = requiredFields;
  }

  public final void checkRequiredFields(Object o, String path) {
    for (Field f : requiredFields) {

      try {
        if (f.get(o) == null) {
          throw new JsonDataException("Required field is null: " + path + "." + f.getName());
        }
      } catch (IllegalAccessException e) {
        // The factory already made each field accessible, so this path is not expected.
        throw new AssertionError(e);
      }
    }
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    Object o = delegate.fromJson(reader);
    // A JSON null decodes to a null object, which is returned without any field check.
    if (o != null) {
      checkRequiredFields(o, reader.getPath());
    }
    return o;
  }

  @Override
  public void toJson(JsonWriter writer, Object o) throws IOException {
    if (o != null) {
      checkRequiredFields(o, writer.getPath());
    }
    delegate.toJson(writer, o);
  }
}
