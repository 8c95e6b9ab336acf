/*
 * Volley error that carries a service error code and message. It is built either straight from a
 * parsed JSON error body, or by RaeRequest with the HTTP response and cause attached.
 */
package app.rae.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RaeApiError extends VolleyError {

    public final String code; //RAE Code
    public final String message;

    public RaeApiError(String code, String message) {
        // No HTTP response is attached, as when check raises the error directly from a body.
        super((NetworkResponse) null);
        this.code = code;
        this.message = message;
    }

    public RaeApiError(String code, String message, Request<?> request, NetworkResponse networkResponse, Throwable cause) {
        super(networkResponse);
        this.code = code;
        this.message = message;
        // A null cause leaves the cause unset.
        if (cause != null) {
            this.initCause(cause);
        }
    }

    /**
     * Raises a RAE error body, one holding "error" and optionally "error_description", as a
     * RaeApiError; any other body passes.
     */
    public static void check(JsonObject body) throws RaeApiError {
        if (body.has("error")) {
            // A missing or JSON null error_description becomes an empty message.
            JsonElement description = body.get("error_description");
            throw new RaeApiError(body.get("error").getAsString(),
                    description == null || description.isJsonNull() ? "" : description.getAsString());
        }
    }

    @Override
    public String getMessage() {
        // Returns the service message, so the inherited toString shows it just before the appended
        // code.
        return this.message;
    }

    @Override
    public String toString() {
        return super.toString() + ", Code: " + this.code;
    }
}
