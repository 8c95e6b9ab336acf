/*
 * Holds an access token, its expiry time in epoch milliseconds (0 for none) and the raw result it
 * came from.
 */
package app.auth.token;

public class ExpiringToken<T>
{
    public final T result;
    public final String accessToken;
    public final long expiresAt;

    public ExpiringToken(String accessToken, long expiresAt, T result) {
        this.result = result;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    public T getResult() {
        return this.result;
    }
}
