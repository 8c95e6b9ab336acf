/*
 * Converts a response body by letting the delegate parse the whole body as an Envelope, then
 * returns only that envelope's result field.
 */
package app.challenge.service.support;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import okhttp3.ResponseBody;

import retrofit2.Converter;

@RequiredArgsConstructor
public final class EnvelopeConverter<T> implements Converter<ResponseBody, T> {

  public final Converter<ResponseBody, EnvelopedConverterFactory.Envelope<T>> delegate;

  @Override
  public T convert(ResponseBody body) throws IOException {
    return delegate.convert(body).result;
  }


}
