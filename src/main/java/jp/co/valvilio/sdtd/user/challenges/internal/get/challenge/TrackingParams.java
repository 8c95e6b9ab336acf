/*
 * Describes the running app and device as five required string fields serialized under short JSON
 * names. The with method fills a Builder from the Android context with the package name, its
 * version name, the OS release and a manufacturer-qualified model. The Builder's build call then
 * runs the null-checking constructor. Equality, hashing and the string form all walk the five
 * fields in constructor-parameter order.
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.challenge;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Keep;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import com.squareup.moshi.Json;

@Keep
public final class TrackingParams {
   @Required
   @Json(
      name = "app"
   )
   public final String applicationName;
   @Required
   @Json(
      name = "app_ver"
   )
   public final String applicationVersion;
   @Required
   @Json(
      name = "model"
   )
   public final String deviceModel;
   @Required
   @Json(
      name = "os"
   )
   public final String operatingSystem;
   @Required
   @Json(
      name = "os_ver"
   )
   public final String operatingSystemVersion;

   /**
    * Parameter order differs from field declaration order, because operatingSystem and
    * operatingSystemVersion come before deviceModel. Checks run in parameter order, and the first
    * null throws before any field is assigned.
    */
   public TrackingParams(String applicationName, String applicationVersion, String operatingSystem, String operatingSystemVersion, String deviceModel) {
      if (applicationName == null) {
         throw new NullPointerException("applicationName is marked @NonNull but is null");
      } else if (applicationVersion == null) {
         throw new NullPointerException("applicationVersion is marked @NonNull but is null");
      } else if (operatingSystem == null) {
         throw new NullPointerException("operatingSystem is marked @NonNull but is null");
      } else if (operatingSystemVersion == null) {
         throw new NullPointerException("operatingSystemVersion is marked @NonNull but is null");
      } else if (deviceModel == null) {
         throw new NullPointerException("deviceModel is marked @NonNull but is null");
      } else {
         this.applicationName = applicationName;
         this.applicationVersion = applicationVersion;
         this.operatingSystem = operatingSystem;
         this.operatingSystemVersion = operatingSystemVersion;
         this.deviceModel = deviceModel;
      }
   }

   public static TrackingParams.Builder builder() {
      return new TrackingParams.Builder();
   }

   /**
    * Returns a filled but unbuilt Builder so callers can adjust fields before build. Any failure
    * is rethrown unchanged, such as a context whose application context is not an Application or a
    * package lookup that fails.
    */
   public static TrackingParams.Builder with(Context context) {
      try {
         Application application = (Application)context.getApplicationContext();
         String packageName = application.getPackageName();
         PackageManager packageManager = application.getPackageManager();
         TrackingParams.Builder builder = builder();
         builder.applicationName = packageName;
         // Passes flags 0, so only basic package info is loaded; if versionName is null, a later
         // build call throws for applicationVersion.
         builder.applicationVersion = packageManager.getPackageInfo(packageName, 0).versionName;
         builder.operatingSystem = "android";
         builder.operatingSystemVersion = Build.VERSION.RELEASE;
         // Avoids repeating the maker: manufacturer Google with model Pixel 7 gives Google Pixel
         // 7, while a model that already contains the manufacturer text is kept as is. The
         // contains check is case-sensitive.
         builder.deviceModel = Build.MODEL.contains(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
         return builder;
      } catch (Throwable thrown) {
         // getPackageInfo declares a checked exception, and sneakyThrow rethrows it without
         // wrapping and never returns; the throw keyword only satisfies the compiler's
         // reachability check.
         throw sneakyThrow(thrown);
      }
   }

   public String applicationName() {
      return this.applicationName;
   }

   public String applicationVersion() {
      return this.applicationVersion;
   }

   public String deviceModel() {
      return this.deviceModel;
   }

   /**
    * Compares applicationName, applicationVersion, operatingSystem, operatingSystemVersion and
    * deviceModel in that order, stopping at the first difference; null equals only null.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         if (!(other instanceof TrackingParams)) {
            return false;
         }

         TrackingParams params = (TrackingParams)other;
         String mine = this.applicationName();
         String theirs = params.applicationName();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.applicationVersion();
         theirs = params.applicationVersion();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.operatingSystem();
         theirs = params.operatingSystem();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.operatingSystemVersion();
         theirs = params.operatingSystemVersion();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.deviceModel();
         theirs = params.deviceModel();
         if (mine == null) {
            if (theirs != null) {
               result = false;
            }
         } else {
            result = mine.equals(theirs);
         }

         if (!result) {
            return false;
         }
      }

      return true;
   }

   /**
    * Folds the five field hashes as ((((59+a)*59+b)*59+c)*59+d)*59+e, taking 43 for any null
    * field; result holds 59 until the final expression uses it.
    */
   @Override
   public int hashCode() {
      int deviceModelHash = 43;

      String value = this.applicationName();
      int applicationNameHash;
      if (value == null) {
         applicationNameHash = 43;
      } else {
         applicationNameHash = value.hashCode();
      }

      int result = 59;
      value = this.applicationVersion();
      int applicationVersionHash;
      if (value == null) {
         applicationVersionHash = 43;
      } else {
         applicationVersionHash = value.hashCode();
      }

      value = this.operatingSystem();
      int operatingSystemHash;
      if (value == null) {
         operatingSystemHash = 43;
      } else {
         operatingSystemHash = value.hashCode();
      }

      String text = this.operatingSystemVersion();
      int operatingSystemVersionHash;
      if (text == null) {
         operatingSystemVersionHash = 43;
      } else {
         operatingSystemVersionHash = text.hashCode();
      }

      text = this.deviceModel();
      if (text != null) {
         deviceModelHash = text.hashCode();
      }

      // The multiplications wrap on int overflow, and equal objects still produce equal results.
      result = ((((result + applicationNameHash) * 59 + applicationVersionHash) * 59 + operatingSystemHash) * 59 + operatingSystemVersionHash) * 59;
      return result + deviceModelHash;
   }

   public String operatingSystem() {
      return this.operatingSystem;
   }

   public String operatingSystemVersion() {
      return this.operatingSystemVersion;
   }

   /**
    * Prints the fields in the same constructor-parameter order used by equals and hashCode, ending
    * with deviceModel.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TrackingParams(applicationName=").append(this.applicationName());
      builder.append(", applicationVersion=").append(this.applicationVersion());
      builder.append(", operatingSystem=").append(this.operatingSystem());
      builder.append(", operatingSystemVersion=").append(this.operatingSystemVersion());
      builder.append(", deviceModel=").append(this.deviceModel());
      builder.append(")");
      return builder.toString();
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Mutable staging object filled by with or by callers. build passes the fields to the
    * constructor in its parameter order, so any field left null makes build throw
    * NullPointerException.
    */
   public static class Builder {
      public String applicationName;
      public String applicationVersion;
      public String deviceModel;
      public String operatingSystem;
      public String operatingSystemVersion;

      public TrackingParams build() {
         return new TrackingParams(this.applicationName, this.applicationVersion, this.operatingSystem, this.operatingSystemVersion, this.deviceModel);
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("TrackingParams.Builder(applicationName=").append(this.applicationName);
         builder.append(", applicationVersion=").append(this.applicationVersion);
         builder.append(", operatingSystem=").append(this.operatingSystem);
         builder.append(", operatingSystemVersion=").append(this.operatingSystemVersion);
         builder.append(", deviceModel=").append(this.deviceModel);
         builder.append(")");
         return builder.toString();
      }
   }
}
