package app.store;

import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class StoreConstants {

    public static final String EMPTY_KEY_ENCODED = Base64.encodeToString(new byte[]{}, Base64.NO_PADDING | Base64.NO_WRAP);

    public static final Set<String> ALLOWED_KEYS =
            Collections.synchronizedSet(new HashSet<>(Arrays.asList("memberinfo_read_name",
                    "gecp_regsystem_create",
                    "idinfo_read_encrypted_easyid")));

}
