/*
 * Abstract Parcelable result for the limited-time point call: an availability flag, a point total
 * and per-term entries, each a TermPointInfo pairing points with a term end.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetLimitedTimePoint API.
 */
@AutoParcelGson
public abstract class GetLimitedTimePointResult implements Parcelable {
    public abstract boolean isAvailable();

    public abstract int getTotalPoints();

    public abstract List<TermPointInfo> getTermPoints();

    public abstract static class Builder {
    }
}
