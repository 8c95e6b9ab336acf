package app.rae.request;

import q0.b.b.l;
import q0.b.b.o;
import q0.b.b.v;

public class RaeApiError extends v {

    public final String code; //RAE Code
    public final String message;

    /**
     * No network response is attached to errors built from a code and message alone.
     */
    public RaeApiError(String code, String message) {
        super((l) null);
        this.code = code;
        this.message = message;
    }

    public RaeApiError(String code, String message, o<?> request, l networkResponse, Throwable cause) {
        super(networkResponse);
        this.code = code;
        this.message = message;
        // Throwable allows initCause only once, so it is skipped when no cause is given.
        if (cause != null) {
            this.initCause(cause);
        }
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return super.toString() + ", Code: " + this.code;
    }
}
