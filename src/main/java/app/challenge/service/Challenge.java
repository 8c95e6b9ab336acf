/*
 * Marker interface with no members, implemented by ChallengeService.ChallengeImpl.
 */
package app.challenge.service;

public interface Challenge {
}
