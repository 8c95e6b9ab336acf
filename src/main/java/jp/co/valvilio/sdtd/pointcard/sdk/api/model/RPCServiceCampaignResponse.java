/*
 * Parcelable wrapper around an array of DataResponse that Gson fills from the "data" key.
 * Parcelling stores the array in a Bundle under that same key, and the Parcel constructor reads it
 * back with this class's class loader.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class RPCServiceCampaignResponse implements Parcelable {

    public static final String DATA = "data";

    @SerializedName(DATA)
    public DataResponse[] mData;

    /**
     * Gets the data objects
     *
     * @return The data response objects
     */
    public DataResponse[] getData() {
        return mData;
    }

    public static final Parcelable.Creator<RPCServiceCampaignResponse> CREATOR
            = new Parcelable.Creator<RPCServiceCampaignResponse>() {
        public RPCServiceCampaignResponse createFromParcel(Parcel in) {
            return new RPCServiceCampaignResponse(in);
        }

        public RPCServiceCampaignResponse[] newArray(int size) {
            return new RPCServiceCampaignResponse[size];
        }
    };

    public RPCServiceCampaignResponse(Parcel in) {
        Bundle values = in.readBundle(RPCServiceCampaignResponse.class.getClassLoader());
        // An unparcelled array is a plain Parcelable[], so it is copied into the typed array
        Parcelable[] data = values.getParcelableArray(DATA);
        // A null or absent array stays null; otherwise every element is copied into a new
        // DataResponse[] of the same length, so getData returns the typed array.
        mData = data == null ? null : Arrays.copyOf(data, data.length, DataResponse[].class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle values = new Bundle();
        // Each DataResponse element is written through its own writeToParcel as part of this
        // Bundle.
        values.putParcelableArray(DATA, mData);
        dest.writeBundle(values);
    }
}
