/*
 * Empty interface that TokenCache implements; it declares no methods.
 */
package app.user.tokens;

public interface TokenStore {
}
