/*
 * Holds the result_status object and the registration_complete flag of a member-state answer; an
 * absent flag reads false, and only the flag has a getter.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The member's registration state for the point card.
 */
public class UserInfo {

    @SerializedName("result_status")
    public ResultValue resultStatus;

    @SerializedName("registration_complete")
    public boolean registrationComplete;

    public boolean isRegistrationComplete() {
        return registrationComplete;
    }
}
