package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

/**
 * Address of a global member, as listed by GetMemberResult and sent in CreateMemberParam.
 */
@Deprecated
public abstract class UserAddress implements Parcelable {
}
