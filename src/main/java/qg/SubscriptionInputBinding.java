/*
 * Holds the root ConstraintLayout of the subscription input screen and seven views: a send button,
 * an error group with its icon and text, the number field, its label and a note. There is no
 * lookup here; the public constructor stores what it is given, and getRoot returns the root.
 */
package qg;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_subscription_input, in the form the view-binding generator writes; the
 * screen looks its views up itself and hands them to the constructor.
 */
public final class SubscriptionInputBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final Button btnSendNumber;
  @NonNull public final ConstraintLayout errorMsg;
  @NonNull public final ImageView icErrorMsg;
  @NonNull public final EditText inputInsurance;
  @NonNull public final TextView inputNumberErrorMsg;
  @NonNull public final TextView labelInputNumber;
  @NonNull public final TextView note;

  public SubscriptionInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendNumber,
      @NonNull ConstraintLayout errorMsg, @NonNull ImageView icErrorMsg, @NonNull EditText inputInsurance,
      @NonNull TextView inputNumberErrorMsg, @NonNull TextView labelInputNumber, @NonNull TextView note) {
    this.rootView = rootView;
    this.btnSendNumber = btnSendNumber;
    this.errorMsg = errorMsg;
    this.icErrorMsg = icErrorMsg;
    this.inputInsurance = inputInsurance;
    this.inputNumberErrorMsg = inputNumberErrorMsg;
    this.labelInputNumber = labelInputNumber;
    this.note = note;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
