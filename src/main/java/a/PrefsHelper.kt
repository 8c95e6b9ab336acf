package a

import c.PitariPreferenceStore

object PrefsHelper {

    object Reader {

        /**
         * The stored string, or null. The Int is the default-argument mask the callers pass; no
         * default applies.
         */
        fun readString(store: PitariPreferenceStore, key: String, mask: Int): String? = store.getString(key)
    }
}
