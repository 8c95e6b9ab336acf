package jp.co.valvilio.rakukatsu.app.data.api.response;

/**
 * The review prompt part of InitContentsResponse. None of its fields is read yet, so it holds
 * none; Moshi's reflective class adapter reads it and skips every key.
 */
public final class ReviewPromptDispatch {
}
