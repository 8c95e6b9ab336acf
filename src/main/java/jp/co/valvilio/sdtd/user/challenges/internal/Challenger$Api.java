package jp.co.valvilio.sdtd.user.challenges.internal;

import a1.b;
import a1.t.f;
import a1.t.m;
import a1.t.r;

import app.request.page.PageRequest;

import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Response;
import jp.co.valvilio.sdtd.user.challenges.internal.get.parameters.ProofOfWorkParams;

public interface Challenger$Api {
   @m("c")
   b<Response> challenge(@a1.t.a PageRequest request);

   /**
    * The mtype=0 value is fixed in the path string; callers supply only the cid.
    */
   @f("m?mtype=0")
   b<ProofOfWorkParams> proofOfWorkParams(@r("cid") String cid);
}
