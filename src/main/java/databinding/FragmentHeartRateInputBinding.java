package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker;

/**
 * View binding of fragment_heart_rate_input.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentHeartRateInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeniorNumberPicker heartRatePicker;

  @NonNull
  public final TextView labelUnit;

  @NonNull
  public final Button okButton;

  public FragmentHeartRateInputBinding(@NonNull ConstraintLayout rootView, @NonNull SeniorNumberPicker heartRatePicker, @NonNull TextView labelUnit, @NonNull Button okButton) {
    this.rootView = rootView;
    this.heartRatePicker = heartRatePicker;
    this.labelUnit = labelUnit;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
