/*
 * Holds three proof-of-work inputs parsed by Moshi from the key, mask and seed JSON fields, as two
 * strings and a boxed Long. The constructor rejects nulls in mask, key, seed order, and equality,
 * hashing and the string form use that same order. The nested Builder only carries the fields and
 * prints them.
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.parameters;

import androidx.annotation.Keep;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import com.squareup.moshi.Json;

@Keep
public final class ProofOfWorkParams {
   @Required
   @Json(
      name = "key"
   )
   public final String key;
   @Required
   @Json(
      name = "mask"
   )
   public final String mask;
   @Required
   @Json(
      name = "seed"
   )
   public final Long seed;

   /**
    * Parameter order is mask, key, seed, unlike the field declaration order key, mask, seed, so
    * positional calls must follow the parameters.
    */
   public ProofOfWorkParams(String mask, String key, Long seed) {
      if (mask == null) {
         throw new NullPointerException("mask is marked @NonNull but is null");
      } else if (key == null) {
         throw new NullPointerException("key is marked @NonNull but is null");
      } else if (seed == null) {
         throw new NullPointerException("seed is marked @NonNull but is null");
      } else {
         this.mask = mask;
         this.key = key;
         this.seed = seed;
      }
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Compares mask, then key, then seed by value; Long.equals means a seed only matches another
    * Long of equal value.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         if (!(other instanceof ProofOfWorkParams)) {
            return false;
         }

         ProofOfWorkParams params = (ProofOfWorkParams)other;
         String mine = this.mask();
         String theirs = params.mask();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.key();
         theirs = params.key();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         Long mySeed = this.seed();
         Long theirSeed = params.seed();
         if (mySeed == null) {
            if (theirSeed != null) {
               result = false;
            }
         } else {
            result = mySeed.equals(theirSeed);
         }

         if (!result) {
            return false;
         }
      }

      return true;
   }

   /**
    * Combines as ((59+mask)*59+key)*59+seed with 43 for a null field; mask "a", key "b" and seed 5
    * give ((59+97)*59+98)*59+5 = 548823.
    */
   @Override
   public int hashCode() {
      int seedHash = 43;

      String value = this.mask();
      int maskHash;
      if (value == null) {
         maskHash = 43;
      } else {
         maskHash = value.hashCode();
      }

      int result = 59;
      value = this.key();
      int keyHash;
      if (value == null) {
         keyHash = 43;
      } else {
         keyHash = value.hashCode();
      }

      // Long.hashCode XORs the high 32 bits into the low ones, so distinct seeds such as 1 and
      // 1L<<32 both hash to 1.
      Long seedValue = this.seed();
      if (seedValue != null) {
         seedHash = seedValue.hashCode();
      }

      return ((result + maskHash) * 59 + keyHash) * 59 + seedHash;
   }

   public String key() {
      return this.key;
   }

   public String mask() {
      return this.mask;
   }

   public Long seed() {
      return this.seed;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ProofOfWorkParams(mask=").append(this.mask());
      builder.append(", key=").append(this.key());
      builder.append(", seed=").append(this.seed());
      builder.append(")");
      return builder.toString();
   }

   /**
    * Mutable holder with public key, mask and seed fields; its toString lists them as mask, key,
    * seed.
    */
   public static class Builder {
      public String key;
      public String mask;
      public Long seed;

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("ProofOfWorkParams.Builder(mask=").append(this.mask);
         builder.append(", key=").append(this.key);
         builder.append(", seed=").append(this.seed);
         builder.append(")");
         return builder.toString();
      }
   }
}
