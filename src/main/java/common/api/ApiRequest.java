/*
 * Marker interface with no members, shared as a common type by the API request classes.
 */
package common.api;

public interface ApiRequest {
}
