package jp.co.valvilio.rakukatsu.app.data.dto;

/**
 * The today part of StartData. None of its fields is read yet, so it holds none; Moshi's
 * reflective class adapter reads it and skips every key.
 */
public final class Today {
}
