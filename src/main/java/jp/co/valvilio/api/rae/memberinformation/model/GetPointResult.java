/*
 * Abstract Parcelable result with a point total split into fixed, pending and limited parts, the
 * member's RankType, and a cash amount whose getter is marked deprecated.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetPoint API.
 */
@AutoParcelGson
public abstract class GetPointResult implements Parcelable {
    public abstract int getTotalPoints();

    public abstract int getFixedPoints();

    public abstract int getPendingPoints();

    public abstract int getLimitedPoints();

    public abstract RankType getRankType();

    @Deprecated
    public abstract int getRakutenCash();

    public abstract static class Builder {
    }
}
