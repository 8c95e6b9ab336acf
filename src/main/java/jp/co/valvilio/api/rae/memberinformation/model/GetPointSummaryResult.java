/*
 * Abstract Parcelable wrapper around a single PointSummary; builder() returns the
 * AutoParcelGson_GetPointSummaryResult builder, which takes the summary through pointSummary(...)
 * before build().
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetPointSummary API.
 */
@AutoParcelGson
public abstract class GetPointSummaryResult implements Parcelable {
    public abstract PointSummary getPointSummary();

    public static Builder builder() {
        return new AutoParcelGson_GetPointSummaryResult.Builder();
    }

    public abstract static class Builder {
        public abstract Builder pointSummary(PointSummary pointSummary);

        public abstract GetPointSummaryResult build();
    }
}
