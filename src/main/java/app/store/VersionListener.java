package app.store;

import q0.b.b.p;
import q0.b.b.q;

public final class VersionListener implements q.b {
    public final p callback;

    public VersionListener(p callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object o) {
        p callback = this.callback;
        String version = ((String) o).trim();
        if (version.length() > 0) {
            PrefsHolder.prefs.edit().putString("version", version).apply();
        }
        callback.b();
    }
}
