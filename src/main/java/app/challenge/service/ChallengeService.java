/*
 * Requests a challenge for pageId from the server at baseUrl and, when the response type calls for
 * it, solves a proof-of-work puzzle. It returns a ChallengeImpl holding the page id, sealed
 * envelope, guess and type. Each call to fetchChallenge builds its own OkHttp client on tagged
 * sockets, and a Retrofit instance whose converters unwrap enveloped bodies and reject null
 * required fields. For type 127 it fetches puzzle parameters for the sealed envelope, solves them
 * within 5 seconds and reports stats or a timeout through BannerLoaderFactory.sendEvent. A timeout
 * repeats the whole fetch with one fewer attempt, and gives null once none remain.
 */
package app.challenge.service;

import android.content.Context;

import app.challenge.service.support.EnvelopedConverterFactory;
import app.challenge.service.support.ProofOfWork;
import app.challenge.service.support.ProofOfWorkTimeoutException;
import app.challenge.service.support.RequiredFieldsAdapter;
import app.challenge.service.support.TaggingSocketFactory;
import app.request.page.Request;
import app.ui.dimens.events.BannerLoaderFactory;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import jp.co.valvilio.sdtd.user.challenges.internal.Challenger$Api;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Response;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.TrackingParams;
import jp.co.valvilio.sdtd.user.challenges.internal.get.parameters.ProofOfWorkParams;

import lombok.NonNull;
import lombok.Value;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class ChallengeService implements ChallengeServiceContract {

  private static final int MAX_ATTEMPTS = 3;

  @NonNull
  public String baseUrl;
  @NonNull
  public String pageId;
  @NonNull
  public Context context;

  public ChallengeService(@NonNull String baseUrl, @NonNull String pageId, @NonNull Context context) {
    this.baseUrl = baseUrl;
    this.pageId = pageId;
    this.context = context;
  }

  /**
   * attemptsLeft counts the retries still allowed after this call: starting at 3, timeouts recurse
   * with 2, 1 and 0, so up to four puzzles are tried before null is returned.
   */
  public final Challenge fetchChallenge(int attemptsLeft) throws IOException {
    OkHttpClient httpClient = new OkHttpClient.Builder()
      .socketFactory(new TaggingSocketFactory(SocketFactory.getDefault()))
      .build();
    Moshi moshi = new Moshi.Builder().add(RequiredFieldsAdapter.FACTORY).build();
    // The envelope factory must be added before Moshi because Retrofit asks converter factories in
    // order, and the envelope factory hands enveloped types on to Moshi itself.
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
      .baseUrl(baseUrl)
      .callFactory(httpClient)
      .addConverterFactory(new EnvelopedConverterFactory())
      .addConverterFactory(MoshiConverterFactory.create(moshi));
    Retrofit retrofit = retrofitBuilder.build();
    Challenger$Api api = retrofit.create(Challenger$Api.class);
    Response challengeResp;
    try {
      challengeResp = api.challenge(
          new Request(
              pageId,
              TrackingParams.with(context).build()
          )
        )
        .execute()
        .body();
      // body() is null for a non-2xx response. That NullPointerException, like a JsonDataException
      // from a null required field, is a RuntimeException and is rethrown below as IOException.
      Objects.requireNonNull(challengeResp);
    } catch (RuntimeException e) {
      throw new IOException("While requesting challenge", e);
    }
    String guess = null;
    int type = challengeResp.type();
    // A type other than 0 or 127 skips both branches and leaves guess null in the result.
    if (type == 0) {
      // no proof of work needed
      guess = "";
    } else if (type == 127) {

      final long PROOF_OF_WORK_TIMEOUT_MILLIS = 5 * 1000; // 5 sec

      //
      // NOTE: Perform Proof-of-Work with the parameters
      // issued for this sealed envelope.
      //

      ProofOfWorkParams powParams;
      try {
        powParams = api.proofOfWorkParams(
            challengeResp.sealedEnvelope()
          )
          .execute()
          .body();
        Objects.requireNonNull(powParams);
      } catch (RuntimeException e) {
        throw new IOException("While requesting proof-of-work params", e);
      }
      HashMap<String, String> bannerInfo = new HashMap<>();
      bannerInfo.put("seed", new StringBuilder().append(powParams.seed()).toString());
      bannerInfo.put("key", powParams.key());
      bannerInfo.put("mask", powParams.mask());
      // Attempt number counting from 1: attemptsLeft 3 gives 1, and the last retry at 0 gives 4.
      bannerInfo.put("attempts", "" + (MAX_ATTEMPTS + 1 - attemptsLeft));
      try {
        ProofOfWork.Result result = ProofOfWork.solve(
          powParams.key(),
          powParams.mask(),
          powParams.seed(),
          PROOF_OF_WORK_TIMEOUT_MILLIS,
          TimeUnit.MILLISECONDS
        );

        bannerInfo.put("bandwidth", new StringBuilder().append(result.attemptsPerSecond).toString());
        bannerInfo.put("time", new StringBuilder().append(result.elapsedMillis).toString());
        BannerLoaderFactory.sendEvent(context, "_rem_pow_stats", bannerInfo);
        guess = result.guess;
      } catch (ProofOfWorkTimeoutException e) {
        // Attempts per second over the full 5000 ms limit. Multiplying by 1000 first keeps the
        // value from truncating: 4000 attempts give 1000 * 4000 / 5000 = 800, where dividing first
        // would give 0.
        bannerInfo.put(
            "bandwidth",
            new StringBuilder().append(
              TimeUnit.SECONDS.toMillis(1)
                * e.attempts
                / PROOF_OF_WORK_TIMEOUT_MILLIS
            ).toString()
        );
        bannerInfo.put("time", new StringBuilder().append(PROOF_OF_WORK_TIMEOUT_MILLIS).toString());
        BannerLoaderFactory.sendEvent(context, "_rem_pow_timeout", bannerInfo);
        if (attemptsLeft > 0) {
          // The recursive call builds a new client and requests a fresh challenge and fresh
          // parameters; it does not reuse the ones above.
          return fetchChallenge(attemptsLeft - 1);

        } else {

          // no attempts left

          return null;
        }
      }
    }
    return new ChallengeImpl(
      pageId,
      challengeResp.sealedEnvelope(),
      guess,
      challengeResp.type()
    );
  }


  /**
   * Value holder built by fetchChallenge. guess is empty for type 0, the solved string for type
   * 127, and null for other types.
   */
  @Value
  public static class ChallengeImpl implements Challenge {
    @NonNull
    public String pageId;
    @NonNull
    public String sealedEnvelope;
    public String guess;
    public int type;

    @Override
    public String toString() {
      return "DefaultChallengeService.ChallengeImpl(pageId=" + pageId
        + ", sealedEnvelope=" + sealedEnvelope
        + ", guess=" + guess
        + ", type=" + type + ")";
    }
  }

}
