/*
 * A Volley error that carries an API error code and message; checkError raises it from JSON error
 * bodies.
 */
package rpc.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ApiException extends VolleyError {

    public final String code;
    public final String message;

    public ApiException(String code, String message) {
        // No network response is attached here; the longer constructor is the one that carries it.
        super((NetworkResponse) null);
        this.code = code;
        this.message = message;
    }

    /**
     * Returns the API's description instead of Volley's message, so it is empty when the body had
     * no description.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return super.toString() + ", Code: " + this.code;
    }

    public ApiException(String code, String message, Request<?> request, NetworkResponse networkResponse, Throwable initCause) {
        super(networkResponse);
        this.code = code;
        this.message = message;
        if (initCause != null) {
            this.initCause(initCause);
        }
    }

    /**
     * Raises an error body, one holding "error" and optionally "error_description", as an
     * ApiException; any other body passes.
     */
    public static void checkError(JsonObject response) throws ApiException {
        // Example: a body of {"error":"x"} throws with code "x" and message ""; a missing or
        // JSON-null description both give an empty message.
        if (response.has("error")) {
            JsonElement description = response.get("error_description");
            throw new ApiException(response.get("error").getAsString(),
                    description == null || description.isJsonNull() ? "" : description.getAsString());
        }
    }
}
