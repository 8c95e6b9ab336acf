package jp.co.valvilio.rakukatsu.app.data.api

import hk.a_2
import hk.k_2
import hk.o_2
import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import ph.m0_2

interface QueuedSeniorApi {

    /**
     * Takes a whole list, so several walk records go out in one call.
     */
    @k_2(value = ["Cache-Control: no-cache"])
    @o_2("v1/front/auth/walking")
    fun postWalking(
        @a_2 body: List<WalkRequest>
    ): m0_2<ResultResponse>

}
