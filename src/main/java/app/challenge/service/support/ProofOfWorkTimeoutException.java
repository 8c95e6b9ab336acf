/*
 * Checked timeout that records how many hash attempts were made before the limit; ChallengeService
 * uses this count to report a rate.
 */
package app.challenge.service.support;

import java.util.concurrent.TimeoutException;

public class ProofOfWorkTimeoutException extends TimeoutException {

  public final long attempts;

  public ProofOfWorkTimeoutException(long attempts) {
    super("Timed out while computing Proof-of-Work");
    this.attempts = attempts;
  }

}
