/*
 * Holds a challenge reply parsed by Moshi, with an integer type read from ctype and a string read
 * from cid. Both are required and are non-null when built through the constructor. Equality,
 * hashing and the string form cover both fields, and the nested Builder only carries the two
 * fields and prints them.
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.challenge;

import androidx.annotation.Keep;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Enveloped;
import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import com.squareup.moshi.Json;

@Enveloped
@Keep
public final class Response {
   @Required
   @Json(
      name = "cid"
   )
   public final String sealedEnvelope;
   @Required
   @Json(
      name = "ctype"
   )
   public final Integer type;

   /**
    * Checks type before sealedEnvelope, so when both are null the message names type; nothing is
    * assigned unless both pass.
    */
   public Response(Integer type, String sealedEnvelope) {
      if (type != null) {
         if (sealedEnvelope != null) {
            this.type = type;
            this.sealedEnvelope = sealedEnvelope;
         } else {
            throw new NullPointerException("sealedEnvelope is marked @NonNull but is null");
         }
      } else {
         throw new NullPointerException("type is marked @NonNull but is null");
      }
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Compares type and then sealedEnvelope, returning false at the first mismatch; two nulls count
    * as equal, and a null never equals a non-null value.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         if (!(other instanceof Response)) {
            return false;
         }

         Response response = (Response)other;
         Integer thisType = this.type();
         Integer otherType = response.type();
         if (thisType == null) {
            if (otherType != null) {
               return false;
            }
         } else if (!thisType.equals(otherType)) {
            return false;
         }

         String thisEnvelope = this.sealedEnvelope();
         String otherEnvelope = response.sealedEnvelope();
         if (thisEnvelope == null) {
            if (otherEnvelope != null) {
               result = false;
            }
         } else {
            result = thisEnvelope.equals(otherEnvelope);
         }

         if (!result) {
            return false;
         }
      }

      return true;
   }

   /**
    * Starts from 59, adds the type hash, multiplies by 59 and adds the envelope hash, using 43 for
    * a null field; type 1 and envelope "a" give (59+1)*59+97 = 3637.
    */
   @Override
   public int hashCode() {
      int envelopeHash = 43;

      Integer typeValue = this.type();
      int typeHash;
      if (typeValue == null) {
         typeHash = 43;
      } else {
         typeHash = typeValue.hashCode();
      }

      int result = 59 + typeHash;
      String envelope = this.sealedEnvelope();
      if (envelope != null) {
         envelopeHash = envelope.hashCode();
      }

      return result * 59 + envelopeHash;
   }

   public String sealedEnvelope() {
      return this.sealedEnvelope;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Response(type=").append(this.type()).append(", sealedEnvelope=").append(this.sealedEnvelope()).append(")");
      return builder.toString();
   }

   public Integer type() {
      return this.type;
   }

   /**
    * Mutable holder with public fields; its toString lists type and then sealedEnvelope.
    */
   public static class Builder {
      public String sealedEnvelope;
      public Integer type;

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Response.Builder(type=").append(this.type).append(", sealedEnvelope=").append(this.sealedEnvelope).append(")");
         return builder.toString();
      }
   }
}
