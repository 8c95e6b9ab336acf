/*
 * Holds the blood-pressure input screen's views: the root ConstraintLayout, a SeniorNumberPicker
 * for each of the two values, an OK button and four text labels. Whoever builds it passes every
 * view to the public constructor, and each field keeps that reference for the binding's lifetime.
 */
package qg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker;

/**
 * View binding of fragment_blood_pressure_input.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentBloodPressureInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeniorNumberPicker diastolicPicker;

  @NonNull
  public final TextView labelSeparator;

  @NonNull
  public final Button okButton;

  @NonNull
  public final SeniorNumberPicker systolicPicker;

  @NonNull
  public final TextView titleDiastolic;

  @NonNull
  public final TextView titleSeparator;

  @NonNull
  public final TextView titleSystolic;

  public FragmentBloodPressureInputBinding(@NonNull ConstraintLayout rootView, @NonNull SeniorNumberPicker diastolicPicker, @NonNull TextView labelSeparator, @NonNull Button okButton, @NonNull SeniorNumberPicker systolicPicker, @NonNull TextView titleDiastolic, @NonNull TextView titleSeparator, @NonNull TextView titleSystolic) {
    this.rootView = rootView;
    this.diastolicPicker = diastolicPicker;
    this.labelSeparator = labelSeparator;
    this.okButton = okButton;
    this.systolicPicker = systolicPicker;
    this.titleDiastolic = titleDiastolic;
    this.titleSeparator = titleSeparator;
    this.titleSystolic = titleSystolic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call, exactly as it was handed to the constructor.
    return rootView;
  }
}
