/*
 * Saves a barcode state as a JSON array of four strings, keyed by the hashed user id, in a
 * KeystoreCipher store named rpc_barcode_cache. BarcodeManager reads the same store and decodes
 * with stringListType.
 */
package app.barcode.session;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import app.util.crypto.KeystoreCipher;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class BarcodeStateStore {

    public static final Type stringListType =
            new TypeToken<List<String>>() {
            }.getType();

    public final KeystoreCipher cache;

    public BarcodeStateStore(Context context) {
        cache = new KeystoreCipher(context, "rpc_barcode_cache");
    }

    public void saveState(String hashedUsername, CachedBarcode state) {
        Gson gson = new Gson();
        // The time and flag are written as strings so the whole state decodes as a list of
        // strings; the reader depends on this order.
        String stateString =
                gson.toJson(
                        Arrays.asList(
                                state.barcodeNumber,
                                Long.toString(state.renewAfter),
                                Boolean.toString(state.pointsUsable),
                                state.appId));
        cache.put(hashedUsername, stateString);
    }
}
