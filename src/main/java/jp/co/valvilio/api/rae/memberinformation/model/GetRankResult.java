/*
 * Holds a member's rank standing: the current rank, next month's rank and a higher rank, with
 * gauge points and purchases. It also holds point and purchase thresholds for the current, next
 * and higher ranks, a card flag and the months spent in the current rank. Gson reads it into the
 * generated class that getImplementationType names.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.lang.reflect.Type;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetRank API.
 */
@AutoParcelGson
public abstract class GetRankResult implements Parcelable {
    /**
     * The class Gson fills when reading this result.
     */
    public static Type getImplementationType() {
        // Gson cannot construct an abstract class, so this concrete type is what it must be given.
        return AutoParcelGson_GetRankResult.class;
    }

    public abstract RankType getCurrentRank();

    public abstract RankType getNextMonthRank();

    public abstract RankType getHigherRank();

    public abstract int getGaugePoints();

    public abstract int getGaugePurchases();

    public abstract int getThresholdPointsForNextRank();

    public abstract int getThresholdPurchasesForNextRank();

    public abstract int getThresholdPointsForHigherRank();

    public abstract int getThresholdPurchasesForHigherRank();

    public abstract int getThresholdPointsForCurrentRank();

    public abstract int getThresholdPurchasesForCurrentRank();

    public abstract boolean isRakutenCard();

    public abstract int getMonthsInCurrentRank();

    public abstract static class AbstractBuilder {
    }
}
