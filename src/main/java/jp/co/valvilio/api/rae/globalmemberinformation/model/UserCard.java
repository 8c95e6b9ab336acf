package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

/**
 * Card of a global member, as listed by GetMemberResult and sent in CreateMemberParam.
 */
@Deprecated
public abstract class UserCard implements Parcelable {
}
