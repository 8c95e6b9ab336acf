/*
 * Holds a page identifier, a sealed envelope and a guess as three non-null strings, and moves them
 * across Android Parcels and Gson JSON. Values come in through the public constructor or through
 * the Builder, which records which setters have run before calling that constructor. CREATOR
 * rebuilds an instance from a Parcel by reading the values in the same order writeToParcel writes
 * them. equals and hashCode compare against any SolvedChallenge through its getters, so an
 * instance of another subclass with the same three values is equal.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_SolvedChallenge extends SolvedChallenge {
  public static final Parcelable.Creator<AutoParcelGson_SolvedChallenge> CREATOR = new Parcelable.Creator<AutoParcelGson_SolvedChallenge>() {
    @Override
    public AutoParcelGson_SolvedChallenge createFromParcel(Parcel source) {
      // Reads the values in pageId, sealedEnvelope, guess order. Any change to writeToParcel must
      // be mirrored here, or values land in the wrong fields.
      return new AutoParcelGson_SolvedChallenge(
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader)
      );
    }

    @Override
    public AutoParcelGson_SolvedChallenge[] newArray(int size) {
      return new AutoParcelGson_SolvedChallenge[size];
    }
  };

  public static final ClassLoader classLoader = AutoParcelGson_SolvedChallenge.class.getClassLoader();

  /**
   * Gson uses these JSON keys instead of the field names, so sealedEnvelope travels as challengeId
   * and guess as challengeResult.
   */
  @SerializedName("pageIdentifier")
  public final String pageId;

  @SerializedName("challengeId")
  public final String sealedEnvelope;

  @SerializedName("challengeResult")
  public final String guess;

  public AutoParcelGson_SolvedChallenge(
      String pageId,
      String sealedEnvelope,
      String guess) {
    // The fields are checked in order, so a null argument throws before any later field is
    // assigned, and the message names the first null value.
    if (pageId == null) {
      throw new NullPointerException("Null pageId");
    }
    this.pageId = pageId;
    if (sealedEnvelope == null) {
      throw new NullPointerException("Null sealedEnvelope");
    }
    this.sealedEnvelope = sealedEnvelope;
    if (guess == null) {
      throw new NullPointerException("Null guess");
    }
    this.guess = guess;
  }

  @Override
  public String getPageId() {
    return pageId;
  }

  @Override
  public String getSealedEnvelope() {
    return sealedEnvelope;
  }

  @Override
  public String getGuess() {
    return guess;
  }

  @Override
  public String toString() {
    return "SolvedChallenge{"
        + "pageId=" + pageId + ", "
        + "sealedEnvelope=" + sealedEnvelope + ", "
        + "guess=" + guess
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SolvedChallenge) {
      SolvedChallenge that = (SolvedChallenge) o;
      return (this.pageId.equals(that.getPageId()))
           && (this.sealedEnvelope.equals(that.getSealedEnvelope()))
           && (this.guess.equals(that.getGuess()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields left to right. The first step gives 1000003 XOR pageId.hashCode(), and each
    // later step multiplies by 1000003 with int overflow wrapping, so the field order affects the
    // result.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.pageId.hashCode();
    h1 *= 1000003;
    h1 ^= this.sealedEnvelope.hashCode();
    h1 *= 1000003;
    h1 ^= this.guess.hashCode();
    return h1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.pageId);
    dest.writeValue(this.sealedEnvelope);
    dest.writeValue(this.guess);
  }

  public static final class Builder extends SolvedChallenge.Builder {
    /**
     * Bits 0, 1 and 2 record that setPageId, setSealedEnvelope and setGuess have each run. Calling
     * a setter with null still sets its bit, and the constructor then throws NullPointerException.
     */
    public final BitSet requiredFlags = new BitSet();

    public String pageId;
    public String sealedEnvelope;
    public String guess;

    @Override
    public SolvedChallenge.Builder setPageId(String pageId) {
      this.pageId = pageId;
      requiredFlags.set(0);
      return this;
    }

    @Override
    public SolvedChallenge.Builder setSealedEnvelope(String sealedEnvelope) {
      this.sealedEnvelope = sealedEnvelope;
      requiredFlags.set(1);
      return this;
    }

    @Override
    public SolvedChallenge.Builder setGuess(String guess) {
      this.guess = guess;
      requiredFlags.set(2);
      return this;
    }

    @Override
    public SolvedChallenge build() {
      // Example: if only setPageId was called, the cardinality is 1, the loop skips bit 0, and the
      // message reads "Missing required properties: sealedEnvelope guess".
      if (this.requiredFlags.cardinality() < 3) {
        String[] names = {"pageId", "sealedEnvelope", "guess" };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; ++i) {
          if (!requiredFlags.get(i)) {
            missing.append(' ').append(names[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_SolvedChallenge(
          this.pageId,
          this.sealedEnvelope,
          this.guess);
    }
  }

}
