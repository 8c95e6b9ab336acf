package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Contains term end date and limited time point
 */
@AutoParcelGson
public abstract class TermPointInfo implements Parcelable {
    /**
     * Limited time point
     */
    public abstract int getTermPoint();

    /**
     * Term end date
     */
    public abstract String getTermEnd();

    public abstract static class Builder {
    }
}
