/*
 * Marker interface with no members, implemented by ChallengeService.
 */
package app.challenge.service;

public interface ChallengeServiceContract {
}
