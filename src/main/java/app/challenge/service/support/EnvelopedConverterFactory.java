/*
 * Returns null for parameterized types and for classes without @Enveloped, so Retrofit moves on to
 * the next factory. For an enveloped class T, it builds the type Envelope<T> and asks the next
 * factory for a converter of that type. In ChallengeService the next factory is Moshi.
 */
package app.challenge.service.support;

import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Enveloped;
import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads bodies of {@link Enveloped} types from the {@code result} field of an {@link Envelope}.
 */
public class EnvelopedConverterFactory extends Converter.Factory {

  public static class Envelope<T> {
    @Required
    public T result;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    // A parameterized type such as List<X> is not a Class, so it is never treated as enveloped.
    if (!(type instanceof Class)) {
      return null;
    }
    if (!((Class<?>) type).isAnnotationPresent(Enveloped.class)) {
      return null;
    }
    // The owner type is given because Envelope is nested inside this factory class.
    Type envelopeType = Types.newParameterizedTypeWithOwner(EnvelopedConverterFactory.class, Envelope.class, type);
    Converter<ResponseBody, Envelope<Object>> delegate =
        retrofit.nextResponseBodyConverter(this, envelopeType, annotations);
    return new EnvelopeConverter<>(delegate);
  }


}
