/*
 * Binds the fragment_weight_detail layout to typed fields: date, time and weight edit buttons plus
 * OK and delete buttons under a ScrollView root. inflate builds the tree and passes it to bind.
 * bind finds the five views by id and calls the private constructor. If a view is absent, bind
 * throws NullPointerException with the view's resource name, so no binding exists with a missing
 * view.
 */
package qg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.senior.app.R;

/**
 * View binding of fragment_weight_detail.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentWeightDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnEditDate;

  @NonNull
  public final ImageButton btnEditTime;

  @NonNull
  public final ImageButton btnEditWeight;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button deleteButton;

  /**
   * Private, so instances are created only by bind after every lookup has succeeded.
   */
  private FragmentWeightDetailBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnEditDate, @NonNull ImageButton btnEditTime, @NonNull ImageButton btnEditWeight, @NonNull Button okButton, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.btnEditDate = btnEditDate;
    this.btnEditTime = btnEditTime;
    this.btnEditWeight = btnEditWeight;
    this.okButton = okButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the parent only shapes layout params. The root is attached by addView
    // just when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weight_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightDetailBinding bind(@NonNull View rootView) {
    // After a break, id still names the view whose lookup failed; the throw below relies on that.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent id. If btn_edit_time and
      // delete_button are both absent, only btn_edit_time is reported.
      id = R.id.btn_edit_date;
      ImageButton btnEditDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDate == null) {
        break missingId;
      }
      id = R.id.btn_edit_time;
      ImageButton btnEditTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTime == null) {
        break missingId;
      }
      id = R.id.btn_edit_weight;
      ImageButton btnEditWeight = ViewBindings.findChildViewById(rootView, id);
      if (btnEditWeight == null) {
        break missingId;
      }
      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ScrollView; another root type throws
      // ClassCastException here.
      return new FragmentWeightDetailBinding((ScrollView) rootView, btnEditDate, btnEditTime, btnEditWeight, okButton, deleteButton);
    }
    // Builds the error text from the id's resource name rather than its number, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
