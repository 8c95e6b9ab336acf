package app.store;

import q0.b.b.p;
import q0.b.b.q;
import q0.b.b.v;

public final class ErrorListener implements q.a {
    public final p callback;

    public ErrorListener(p callback) {
        this.callback = callback;
    }

    @Override
    public void a(v error) {
        callback.b();
    }
}
