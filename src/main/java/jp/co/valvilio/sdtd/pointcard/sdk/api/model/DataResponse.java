package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Campaign entry filled by Gson from JSON; the same key constants name both the JSON fields and
 * the Bundle entries used for parcelling.
 */
public class DataResponse implements Parcelable {

    /**
     * Bit flag tested in the device field; other bits may be set alongside it.
     */
    public static final byte DEVICE_ANDROID = 0x2;

    public static final String DISPLAY_DATETIME_FORMAT = "yyyy/MM/dd";
    public static final String SOURCE_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String DESCRIPTION = "description";
    /**
     * Changing a key value renames both the JSON field Gson reads and the Bundle key; only the
     * JSON name has to match the server.
     */
    public static final String START_DATETIME = "start_datetime_v2";
    public static final String END_DATETIME = "end_datetime_v2";
    public static final String IMAGE = "image";
    public static final String LINK = "link";
    public static final String SC_CODE = "sc_code";
    public static final String DEVICE = "device_v2";
    public static final String BROWSER = "browser";
    public static final String PRIORITY = "priority";
    public static final String TAGS = "tags";


    @SerializedName(TITLE)
    public String mTitle;
    @SerializedName(TYPE)
    public String mType;
    @SerializedName(DESCRIPTION)
    public String mDescription;
    @SerializedName(START_DATETIME)
    public String mStartDatetime;
    @SerializedName(END_DATETIME)
    public String mEndDatetime;
    @SerializedName(LINK)
    public String mLink;
    @SerializedName(IMAGE)
    public String mImage;
    @SerializedName(SC_CODE)
    public String mScCode;
    /**
     * If the key is absent from the JSON, the int fields stay 0, which reads as no device flags
     * and priority 0.
     */
    @SerializedName(DEVICE)
    public int mDevice;
    @SerializedName(BROWSER)
    public int mBrowser;
    @SerializedName(PRIORITY)
    public int mPriority;
    @SerializedName(TAGS)
    public String mTag;

    /**
     * Gets the title
     *
     * @return The title of the data response
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Gets the type
     *
     * @return The type of the data response
     */
    public String getType() {
        return mType;
    }

    /**
     * Get description
     *
     * @return The description of data
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Get the defined start time of the campaign.
     *
     * @return A string of start time of the campaign
     */
    public String getStartDatetime() {
        return mStartDatetime;
    }

    /**
     * Get the defined end time of the campaign.
     *
     * @return A string of end time of the campaign
     */
    public String getEndDatetime() {
        return mEndDatetime;
    }

    /**
     * Get the defined link
     *
     * @return A string of link
     */
    public String getLink() {
        return mLink;
    }

    /**
     * Get the defined image link
     *
     * @return A string of image link
     */
    public String getImage() {
        return mImage;
    }

    /**
     * Get the SC code
     *
     * @return A string of the SC code
     */
    public String getScCode() {
        return mScCode;
    }

    /**
     * Get the device flags supported by the service
     * <p>
     * {@link #DEVICE_ANDROID} marks Android.
     *
     * @return The specified device flags
     */
    public int getDevice() {
        return mDevice;
    }

    public boolean isAndroidTargeted() {
        // The cast keeps only the low 8 bits before masking: 3 and 0x102 count as targeted, 1 and
        // 0 do not. The masked value is 0 or 2, so the comparison is exact.
        return (((byte) mDevice) & DEVICE_ANDROID) > 0;
    }

    /**
     * Get the browser id supported by the service.
     *
     * @return The given browser id
     */
    public int getBrowser() {
        return mBrowser;
    }

    /**
     * Get the priority
     *
     * @return The given priority
     */
    public int getPriority() {
        return mPriority;
    }

    /**
     * Null or empty tags give an empty mutable list; otherwise Arrays.asList gives a fixed-size
     * list whose add and remove throw.
     */
    public List<String> getTags() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(mTag)) {
            // Splits on bare commas without trimming: "a, b," yields "a" and " b", since trailing
            // empty parts are dropped.
            list = Arrays.asList(mTag.split(","));
        }
        return list;
    }

    public static final Parcelable.Creator<DataResponse> CREATOR
            = new Parcelable.Creator<DataResponse>() {
        public DataResponse createFromParcel(Parcel in) {
            return new DataResponse(in);
        }

        public DataResponse[] newArray(int size) {
            return new DataResponse[size];
        }
    };

    /**
     * Constructor with the parcel param
     *
     * @param in the parcel param
     */
    public DataResponse(Parcel in) {
        // Fields are read by key from one Bundle, so their order does not matter; an absent int
        // key reads as 0.
        Bundle values = in.readBundle(DataResponse.class.getClassLoader());
        mTitle = values.getString(TITLE);
        mType = values.getString(TYPE);
        mDescription = values.getString(DESCRIPTION);
        mStartDatetime = values.getString(START_DATETIME);
        mEndDatetime = values.getString(END_DATETIME);
        mLink = values.getString(LINK);
        mImage = values.getString(IMAGE);
        mScCode = values.getString(SC_CODE);
        mDevice = values.getInt(DEVICE);
        mBrowser = values.getInt(BROWSER);
        mPriority = values.getInt(PRIORITY);
        mTag = values.getString(TAGS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packing everything into one Bundle lets the parcel constructor read by key; a key left
        // out here comes back null or 0.
        Bundle values = new Bundle();
        values.putString(TITLE, mTitle);
        values.putString(TYPE, mType);
        values.putString(DESCRIPTION, mDescription);
        values.putString(START_DATETIME, mStartDatetime);
        values.putString(END_DATETIME, mEndDatetime);
        values.putString(LINK, mLink);
        values.putString(IMAGE, mImage);
        values.putString(SC_CODE, mScCode);
        values.putInt(DEVICE, mDevice);
        values.putInt(BROWSER, mBrowser);
        values.putInt(PRIORITY, mPriority);
        values.putString(TAGS, mTag);
        dest.writeBundle(values);
    }
}
