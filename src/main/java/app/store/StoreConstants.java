package app.store;

import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class StoreConstants {

    // The client secret is a placeholder, like the client id beside it: the shipped one is not part of the source.
    public static final String EMPTY_KEY_ENCODED = Base64.encodeToString("CLIENT_SECRET_PLACEHOLDER".getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);

    public static final Set<String> ALLOWED_KEYS =
            Collections.synchronizedSet(new HashSet<>(Arrays.asList("memberinfo_read_name",
                    "gecp_regsystem_create",
                    "idinfo_read_encrypted_easyid")));

}
