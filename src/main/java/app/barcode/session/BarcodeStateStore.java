package app.barcode.session;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import app.util.crypto.KeystoreCipher;

import q0.d.d.k;

public final class BarcodeStateStore {

    public static final Type stringListType =
            new q0.d.d.g0.a<List<String>>() {
            }.b;

    public final KeystoreCipher cache;

    public BarcodeStateStore(Context context) {
        cache = new KeystoreCipher(context, "rpc_barcode_cache");
    }

    /**
     * Writes the number, renew time, points flag and app id in this order. BarcodeManager's
     * constructor reads them back by position, so both must change together.
     */
    public void saveState(String hashedUsername, CachedBarcode state) {
        k gson = new k();
        String stateString =
                gson.a(
                        Arrays.asList(
                                state.barcodeNumber,
                                Long.toString(state.renewAfter),
                                Boolean.toString(state.pointsUsable),
                                state.appId));
        cache.put(hashedUsername, stateString);
    }
}
