package api.memberinformation;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Exception that is thrown on a Member Information Service error.
 * Contains an ErrorCode and ErrorMessage.
 */
public class MemberInformationException extends VolleyError {

    /**
     * The error code.
     */
    public final String errorCode;

    /**
     * The error message.
     */
    public final String errorMessage;

    /**
     * Constructs a new {@link MemberInformationException} with the error code and error
     * message.
     *
     * @param errorCode the error code.
     * @param errorMessage the error message.
     */
    public MemberInformationException(String errorCode, String errorMessage) {
        // No network response is attached, because the error comes from a parsed body rather than
        // from HTTP.
        super((NetworkResponse) null);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getMessage() {
        // Returns the service's message instead of Volley's message.
        return errorMessage;
    }

    @Override
    public String toString() {
        // Adds the service error code to the standard description.
        return super.toString() + ", Code: " + errorCode;
    }

    /**
     * Attaches the HTTP response and, when given, the original exception.
     */
    public MemberInformationException(String errorCode, String errorMessage,
            Request<?> request, NetworkResponse response,
            Throwable cause) {
        super(response);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        // A null cause leaves the cause unset.
        if (cause != null) {
            initCause(cause);
        }
    }
}
