/*
 * Declares two Retrofit calls, one posting a request to fetch a challenge and one fetching
 * proof-of-work parameters.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import app.request.page.Request;

import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Response;
import jp.co.valvilio.sdtd.user.challenges.internal.get.parameters.ProofOfWorkParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Challenger$Api {
   @POST("c")
   Call<Response> challenge(@Body Request request);

   /**
    * The cid query value is appended after the fixed mtype=0 parameter.
    */
   @GET("m?mtype=0")
   Call<ProofOfWorkParams> proofOfWorkParams(@Query("cid") String cid);
}
