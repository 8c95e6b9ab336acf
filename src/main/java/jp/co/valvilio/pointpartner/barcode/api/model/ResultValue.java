package jp.co.valvilio.pointpartner.barcode.api.model;

/**
 * A coded result of the point-partner API, sent as an object holding "value", e.g.
 * {"value": "SUCCESS"}.
 */
public class ResultValue {

    public String value;

    public String getValue() {
        return value;
    }
}
