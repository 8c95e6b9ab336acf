package jp.co.valvilio.pointpartner.barcode.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The barcode compatibility of this device: 0 compatible, 1 blacklisted, 2 greylisted (usable with
 * a warning), with an optional message to show.
 */
public class CompatibilityResponse {

    @SerializedName("result_status")
    public ResultValue resultStatus;

    @SerializedName("compatibility_status")
    public int compatibilityStatus = -1;

    @SerializedName("compatibility_message")
    public String compatibilityMessage;

    public String getResultStatus() {
        return resultStatus != null ? resultStatus.getValue() : null;
    }

    public int getCompatibilityStatus() {
        return compatibilityStatus;
    }

    public String getCompatibilityMessage() {
        return compatibilityMessage;
    }
}
