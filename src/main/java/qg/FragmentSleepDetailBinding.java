/*
 * Binds the fragment_sleep_detail layout to typed fields: start and end date texts with their date
 * and time edit buttons, OK and delete buttons, a message text and an ad view, all under a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind finds each required
 * view by id and passes them all to the private constructor. If any id is absent, bind throws and
 * no binding exists, so code holding a binding can read every field without null checks.
 */
package qg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import jp.co.valvilio.senior.app.R;

/**
 * View binding of fragment_sleep_detail.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentSleepDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final ImageButton btnEditStartDate;

  @NonNull
  public final ImageButton btnEditStartTime;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageButton btnEditEndDate;

  @NonNull
  public final ImageButton btnEditEndTime;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final AdManagerAdView adManagerAdView;

  /**
   * Private, so every instance comes from bind, which has already found every view.
   */
  private FragmentSleepDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull TextView startDate, @NonNull ImageButton btnEditStartDate, @NonNull ImageButton btnEditStartTime, @NonNull TextView endDate, @NonNull ImageButton btnEditEndDate, @NonNull ImageButton btnEditEndTime, @NonNull Button okButton, @NonNull Button deleteButton, @NonNull AdManagerAdView adManagerAdView) {
    this.rootView = rootView;
    this.message = message;
    this.startDate = startDate;
    this.btnEditStartDate = btnEditStartDate;
    this.btnEditStartTime = btnEditStartTime;
    this.endDate = endDate;
    this.btnEditEndDate = btnEditEndDate;
    this.btnEditEndTime = btnEditEndTime;
    this.okButton = okButton;
    this.deleteButton = deleteButton;
    this.adManagerAdView = adManagerAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some code
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attaching, so the inflater can build layout params for the
    // root from the parent. Attaching is then done by addView only when asked. With attachToParent
    // true, the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sleep_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepDetailBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so when a break leaves the block it names the view
    // that was not found.
    int id;
    // Each lookup searches the children of rootView. The first id that finds nothing breaks out,
    // skips the remaining lookups, and the code after the block reports that id. If both message
    // and end_date are absent, the error names message, since it is checked first.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }
      id = R.id.btn_edit_start_date;
      ImageButton btnEditStartDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEditStartDate == null) {
        break missingId;
      }
      id = R.id.btn_edit_start_time;
      ImageButton btnEditStartTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEditStartTime == null) {
        break missingId;
      }
      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }
      id = R.id.btn_edit_end_date;
      ImageButton btnEditEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEndDate == null) {
        break missingId;
      }
      id = R.id.btn_edit_end_time;
      ImageButton btnEditEndTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEndTime == null) {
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
      id = R.id.adManagerAdView;
      AdManagerAdView adManagerAdView = ViewBindings.findChildViewById(rootView, id);
      if (adManagerAdView == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentSleepDetailBinding((LinearLayout) rootView, message, startDate, btnEditStartDate, btnEditStartTime, endDate, btnEditEndDate, btnEditEndTime, okButton, deleteButton, adManagerAdView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example ending in id/delete_button, so the message says which view is absent rather than
    // giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
