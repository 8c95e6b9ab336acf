/*
 * Holds the root ConstraintLayout of the health mark setting screen and twelve views under it,
 * each in a final field that the screen's code reads. A binding can be created only through the
 * public constructor, so the caller finds each view and passes it in. getRoot then returns the
 * root for the fragment to display.
 */
package qg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_health_mark_setting.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentHealthMarkSettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAppropriateWeight;

  @NonNull
  public final ImageButton btnEditMarkSleepTime;

  @NonNull
  public final ImageButton btnEditMarkWeight;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView labelMarkSleepTime;

  @NonNull
  public final TextView labelMarkWeight;

  @NonNull
  public final TextView markSleepTime;

  @NonNull
  public final TextView markSleepTimeEmpty;

  @NonNull
  public final TextView markWeight;

  @NonNull
  public final TextView markWeightEmpty;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button okButton;

  /**
   * Stores each argument unchanged and checks nothing, so the caller must pass the root first and
   * then the views in the same order as the fields, with no nulls despite the lack of a runtime
   * check.
   */
  public FragmentHealthMarkSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAppropriateWeight, @NonNull ImageButton btnEditMarkSleepTime, @NonNull ImageButton btnEditMarkWeight, @NonNull ScrollView content, @NonNull TextView labelMarkSleepTime, @NonNull TextView labelMarkWeight, @NonNull TextView markSleepTime, @NonNull TextView markSleepTimeEmpty, @NonNull TextView markWeight, @NonNull TextView markWeightEmpty, @NonNull TextView message, @NonNull Button okButton) {
    this.rootView = rootView;
    this.btnAppropriateWeight = btnAppropriateWeight;
    this.btnEditMarkSleepTime = btnEditMarkSleepTime;
    this.btnEditMarkWeight = btnEditMarkWeight;
    this.content = content;
    this.labelMarkSleepTime = labelMarkSleepTime;
    this.labelMarkWeight = labelMarkWeight;
    this.markSleepTime = markSleepTime;
    this.markSleepTimeEmpty = markSleepTimeEmpty;
    this.markWeight = markWeight;
    this.markWeightEmpty = markWeightEmpty;
    this.message = message;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
