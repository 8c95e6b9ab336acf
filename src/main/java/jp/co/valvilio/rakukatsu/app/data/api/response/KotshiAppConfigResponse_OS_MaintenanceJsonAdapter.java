/*
 * Moshi adapter for AppConfigResponse.OS.Maintenance. fromJson streams the object's members into
 * locals and rejects an object without a usable isMaintenance. toJson writes both fields back. The
 * constructor passes only a name to NamedJsonAdapter, and the class keeps no state besides the
 * shared OPTIONS table.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiAppConfigResponse_OS_MaintenanceJsonAdapter extends NamedJsonAdapter<AppConfigResponse.OS.Maintenance> {
    /**
     * The position of each name here is the case index that selectName returns below, so the order
     * must stay in step with the switch.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "isMaintenance",
            "message"
    );

    public KotshiAppConfigResponse_OS_MaintenanceJsonAdapter() {
        super("KotshiJsonAdapter(AppConfigResponse.OS.Maintenance)");
    }

    @Override
    public AppConfigResponse.OS.Maintenance fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null Maintenance instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        boolean isMaintenance = false;
        String message = null;
        StringBuilder errorBuilder = null;
        // A boolean cannot be null, so this flag tells an absent key apart from an explicit false.
        boolean isMaintenanceSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // An explicit null is consumed but does not set the flag, so
                    // {"isMaintenance":null} fails the same way as a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        isMaintenance = reader.nextBoolean();
                        isMaintenanceSet = true;
                    }
                    break;
                    
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        message = reader.nextString();
                    }
                    break;
                    
                default:
                    // Unknown members are skipped, name and value, so extra server fields are
                    // tolerated.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        
        // For example {"message":"x"} ends here with a NullPointerException whose text is built by
        // KotshiUtils from the name isMaintenance.
        if (!isMaintenanceSet) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isMaintenance");
        }
        
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }
        
        return new AppConfigResponse.OS.Maintenance(isMaintenance, message);
    }

    @Override
    public void toJson(JsonWriter writer, AppConfigResponse.OS.Maintenance value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        writer.name("isMaintenance");
        writer.value(value.isMaintenance());
        
        writer.name("message");
        // The message may be null; it is written as a JSON null, not left out.
        writer.value(value.getMessage());
        
        writer.endObject();
    }
}
