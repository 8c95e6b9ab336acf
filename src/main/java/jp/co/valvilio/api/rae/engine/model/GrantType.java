package jp.co.valvilio.api.rae.engine.model;

/**
 * OAuth grant type of a token request; the value is sent as grant_type. TokenRequest picks the
 * extra body fields by ordinal, so the declaration order is fixed.
 */
public enum GrantType {
    PASSWORD("password"),
    AUTHORIZATION_CODE("authorization_code"),
    CLIENT_CREDENTIALS("client_credentials"),
    REFRESH_TOKEN("refresh_token"),
    GLOBAL_ID("global_id");

    private final String value;

    GrantType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
