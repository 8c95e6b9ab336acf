/*
 * Holds the values the SMS auth requests take from a server reply; the custom deserializer in
 * SmsAuthBaseRequest fills these fields directly rather than through Gson's reflection.
 */
package app.auth.sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response for the sms auth apis
 */
public class AuthResponse  implements Serializable {

    /**
     * Null when the reply has no result_status object, or when that object has no value member.
     */
    @SerializedName("result_status")
    public String resultStatus;


    @SerializedName("auth_status")
    public String authStatus;

    /**
     * Set to an empty string, not null, when the reply has no lock_type.
     */
    @SerializedName("lock_type")
    public String lockType;


    /**
     * Get authStatus
     *
     * @return authStatus
     **/
    public String getAuthStatus() {
        return authStatus;
    }

    /**
     * Get lockType
     */
    public String getLockType() {
        return lockType;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }
}
