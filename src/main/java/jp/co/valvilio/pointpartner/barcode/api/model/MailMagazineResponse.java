/*
 * Carries a subscription answer's result_status; the getter returns the ResultValue itself, null
 * when the key is absent.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a mail-magazine subscription.
 */
public class MailMagazineResponse {

    @SerializedName("result_status")
    public ResultValue resultStatus;

    public ResultValue getResultStatus() {
        return resultStatus;
    }
}
