/*
 * Holds a user's first and last name, turns them into a display string, and can be built from an
 * account profile's info fields or passed between components in a Parcel. The two fields are
 * written to and read from the parcel in the same order, first name then last name, so the Parcel
 * constructor and writeToParcel must stay in step.
 */
package app.user.nameinfo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.core.StringResources;
import app.core.account.AccountInfo;

public class NameInfo implements Parcelable {

    public final String firstName;
    public final String lastName;

    public NameInfo(final String firstName,
                    final String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Falls back step by step, treating null and empty alike. With no first name the email id is
     * returned unchanged. With a first name but no last name only the first name is returned.
     * Otherwise both names fill the user__displayname format string and the result is trimmed.
     * Example: first "Ann" and last "" gives "Ann".
     */
    public String getDisplayName(final Context context,
                                 final String emailId) {
        if (TextUtils.isEmpty(firstName)) {
            return emailId;
        } else if (TextUtils.isEmpty(lastName)) {
            return firstName;
        } else {
            final Resources r = context.getResources();
            return r.getString(StringResources.user__displayname, firstName, lastName).trim();
        }
    }

    /**
     * A null profile, or a profile without one of the keys, leaves that name null. The returned
     * NameInfo itself is never null.
     */
    public static NameInfo fromProfile(final AccountInfo profile) {
        String firstName = null;
        if (profile != null) {
            firstName = profile.infoFields.get("_firstName");
        }

        String lastName = null;
        if (profile != null) {
            lastName = profile.infoFields.get("_lastName");
        }

        return new NameInfo(firstName, lastName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
    }

    public static final Creator<NameInfo> CREATOR = new Creator<NameInfo>() {
        @Override
        public NameInfo createFromParcel(Parcel source) {
            return new NameInfo(source);
        }

        @Override
        public NameInfo[] newArray(int size) {
            return new NameInfo[size];
        }
    };

    public NameInfo(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
    }
}
