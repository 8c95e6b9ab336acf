package app.rae.request;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;

import jp.co.valvilio.api.rae.engine.model.TokenResult;

import q0.d.d.o;
import q0.d.d.p;
import q0.d.d.q;
import q0.d.d.t;
import q0.d.d.u;

public class TokenResultDeserializer implements p {
    public Object deserialize(q jsonElement, Type type, o jDC) throws u {
        t asJsonObject = jsonElement.i();
        TokenResult.Builder builder = TokenResult.newBuilder().setAccessToken(asJsonObject.a("access_token").k()).setRefreshToken(asJsonObject.a("refresh_token").k()).setTokenType(asJsonObject.a("token_type").k()).setExpiresIn(asJsonObject.a("expires_in").h());

        // Reverses the comma join in TokenRequest; an empty scope string yields a set holding one
        // empty string.
        String[] split = asJsonObject.a("scope").k().split(",");
        // is_first_time falls back to false unless the check on that key passes.
        return builder.setScopes(new HashSet<>(Arrays.asList(split))).setFirstTime(asJsonObject.d("is_first_time") ? asJsonObject.a("is_first_time").g() : false).build();
    }
}
