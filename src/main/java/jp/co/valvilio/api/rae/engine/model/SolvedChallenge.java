/*
 * Declares the page identifier, sealed envelope and guess accessors and a matching Builder.
 * newBuilder returns the concrete Parcel- and Gson-capable builder, whose build needs all three
 * setters to have been called.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class SolvedChallenge implements Parcelable {

    public static Builder newBuilder() {
        return new AutoParcelGson_SolvedChallenge.Builder();
    }

    public abstract String getPageId();

    public abstract String getSealedEnvelope();

    public abstract String getGuess();

    public static abstract class Builder {

        public abstract Builder setPageId(String pageId);

        public abstract Builder setSealedEnvelope(String sealedEnvelope);

        public abstract Builder setGuess(String guess);

        public abstract SolvedChallenge build();
    }
}
