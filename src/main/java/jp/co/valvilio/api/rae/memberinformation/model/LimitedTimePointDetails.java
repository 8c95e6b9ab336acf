package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

/**
 * Parcelable, so its implementation writes the list and then the int in a fixed order.
 */
@AutoParcelGson
public abstract class LimitedTimePointDetails implements Parcelable {
    public abstract List<LimitedTimePointExpiration> getPointsExpireWithinAMonth();

    public abstract int getPointsValidForOverAMonth();

    public abstract static class Builder {
    }
}
