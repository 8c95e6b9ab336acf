package jp.co.valvilio.pointpartner.barcode.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A one-time barcode number: the number, when it is to be renewed (yyyy-MM-dd'T'HH:mm:ssXXX) and
 * whether points can be used with it (1) or not (0). A failed issue carries the reason in
 * result_detail, e.g. CLIENT_CLOCK or PERSONA_NON_GRATA.
 */
public class OTBNumberInfo {

    @SerializedName("result_status")
    public ResultValue resultStatus;

    @SerializedName("result_detail")
    public ResultValue resultDetail;

    @SerializedName("barcode_number")
    public String barcodeNumber;

    @SerializedName("renew_after")
    public String renewAfter;

    @SerializedName("points_usable")
    public int pointsUsable;

    public ResultValue getResultStatus() {
        return resultStatus;
    }

    public ResultValue getResultDetail() {
        return resultDetail;
    }

    public String getBarcodeNumber() {
        return barcodeNumber;
    }

    public String getRenewAfter() {
        return renewAfter;
    }

    public int getPointsUsable() {
        return pointsUsable;
    }
}
