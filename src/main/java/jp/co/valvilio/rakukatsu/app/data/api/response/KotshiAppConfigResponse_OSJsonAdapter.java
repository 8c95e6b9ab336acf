/*
 * Converts AppConfigResponse.OS to and from JSON. Its forceUpdate key holds a list of ForceUpdate
 * entries, and isMentenance holds a boolean flag. The list is read through a Moshi adapter for
 * List<ForceUpdate>, and the flag is read directly. Both keys are required. A missing list, or a
 * flag that is missing or null, makes fromJson throw one NullPointerException that names them.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import com.squareup.moshi.Types;
import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAppConfigResponse_OSJsonAdapter extends NamedJsonAdapter<AppConfigResponse.OS> {
  /**
   * The key isMentenance must be spelled exactly as listed to be matched.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("forceUpdate","isMentenance");

  public final JsonAdapter<List<AppConfigResponse.OS.ForceUpdate>> forceUpdatesAdapter;

  public KotshiAppConfigResponse_OSJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(AppConfigResponse.OS)");
    // Moshi needs the full generic type to pick an element adapter, so List<ForceUpdate> is
    // described with Types.newParameterizedType.
    this.forceUpdatesAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{AppConfigResponse.OS.ForceUpdate.class}));
  }

  @Override
  public AppConfigResponse.OS fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return (AppConfigResponse.OS) reader.nextNull();
    reader.beginObject();

    List<AppConfigResponse.OS.ForceUpdate> forceUpdates = null;
    boolean isMentenance = false;

    StringBuilder _nullPropsBuilder = null;
    // isMentenance is a primitive that defaults to false, so this flag separates a real false from
    // an absent or null value.
    boolean _isMentenanceMask = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // An empty JSON array gives an empty list and passes the check below; only a missing key
          // or a null value leaves the list null.
          forceUpdates = forceUpdatesAdapter.fromJson(reader);
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isMentenance = reader.nextBoolean();
          _isMentenanceMask = true;
          break;
        }
        default: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    if (forceUpdates == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "forceUpdate");
    }
    if (!_isMentenanceMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "isMentenance");
    }
    if (_nullPropsBuilder != null) {
        throw new NullPointerException(_nullPropsBuilder.toString());
    }
    return new AppConfigResponse.OS(
        forceUpdates,
        isMentenance
    );
  }

  @Override
  public void toJson(JsonWriter writer, AppConfigResponse.OS value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("forceUpdate");
    // The list adapter writes the entries as a JSON array.
    forceUpdatesAdapter.toJson(writer, value.getForceUpdate());
    writer.name("isMentenance");
    writer.value(value.isMentenance());
    writer.endObject();
  }
}
