/*
 * Binds the fragment_sleep_list layout to typed fields under a NestedScrollView root. These
 * include a period bar with previous, day, week, month, year and next buttons, a graph container,
 * a day view with its edit button, a health mark setting button, an input action, and a list with
 * its label and an empty-state panel. inflate builds the tree and calls bind. bind finds all
 * eighteen views by id and hands them to the private constructor. A missing view makes bind throw,
 * so a binding that exists always holds every view.
 */
package qg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.senior.app.R;

/**
 * View binding of fragment_sleep_list.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentSleepListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its type decides the cast in bind, so the layout's
   * root must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout periodArea;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final Button btnDay;

  @NonNull
  public final Button btnWeek;

  @NonNull
  public final Button btnMonth;

  @NonNull
  public final Button btnYear;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout graphContainer;

  @NonNull
  public final LinearLayout dayView;

  @NonNull
  public final Button btnEditDay;

  @NonNull
  public final LinearLayout weightInfoPurposeContainer;

  @NonNull
  public final Button btnMarkSettingHealth;

  @NonNull
  public final TextView touchAreaCloseCheer;

  @NonNull
  public final Button actionInput;

  @NonNull
  public final TextView sleepListLabel;

  @NonNull
  public final LinearLayout listEmpty;

  @NonNull
  public final Button btnInputDayEmpty;

  @NonNull
  public final RecyclerView sleepList;

  /**
   * Private, so instances come only from bind. The argument order matches the field order and the
   * order of the lookups in bind.
   */
  private FragmentSleepListBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout periodArea, @NonNull Button btnPrev, @NonNull Button btnDay, @NonNull Button btnWeek, @NonNull Button btnMonth, @NonNull Button btnYear, @NonNull Button btnNext, @NonNull FrameLayout graphContainer, @NonNull LinearLayout dayView, @NonNull Button btnEditDay, @NonNull LinearLayout weightInfoPurposeContainer, @NonNull Button btnMarkSettingHealth, @NonNull TextView touchAreaCloseCheer, @NonNull Button actionInput, @NonNull TextView sleepListLabel, @NonNull LinearLayout listEmpty, @NonNull Button btnInputDayEmpty, @NonNull RecyclerView sleepList) {
    this.rootView = rootView;
    this.periodArea = periodArea;
    this.btnPrev = btnPrev;
    this.btnDay = btnDay;
    this.btnWeek = btnWeek;
    this.btnMonth = btnMonth;
    this.btnYear = btnYear;
    this.btnNext = btnNext;
    this.graphContainer = graphContainer;
    this.dayView = dayView;
    this.btnEditDay = btnEditDay;
    this.weightInfoPurposeContainer = weightInfoPurposeContainer;
    this.btnMarkSettingHealth = btnMarkSettingHealth;
    this.touchAreaCloseCheer = touchAreaCloseCheer;
    this.actionInput = actionInput;
    this.sleepListLabel = sleepListLabel;
    this.listEmpty = listEmpty;
    this.btnInputDayEmpty = btnInputDayEmpty;
    this.sleepList = sleepList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets the parent supply layout params without attaching the root. addView then
    // attaches it only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sleep_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // The labeled block acts as a single exit for every failed lookup. Any break skips the return
    // and falls through to the throw below.
    missingId: {
      id = R.id.period_area;
      // ViewBindings.findChildViewById searches the children of rootView for the id. Its generic
      // result is cast to this variable's type on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      LinearLayout periodArea = ViewBindings.findChildViewById(rootView, id);
      if (periodArea == null) {
        break missingId;
      }
      id = R.id.btn_prev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }
      id = R.id.btn_day;
      Button btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }
      id = R.id.btn_week;
      Button btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }
      id = R.id.btn_month;
      Button btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }
      id = R.id.btn_year;
      Button btnYear = ViewBindings.findChildViewById(rootView, id);
      if (btnYear == null) {
        break missingId;
      }
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      // The graph container is a FrameLayout found like the other views; bind gives it no content,
      // only a reference.
      id = R.id.graph_container;
      FrameLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphContainer == null) {
        break missingId;
      }
      id = R.id.day_view;
      LinearLayout dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }
      id = R.id.btn_edit_day;
      Button btnEditDay = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDay == null) {
        break missingId;
      }
      id = R.id.weight_info_purpose_container;
      LinearLayout weightInfoPurposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightInfoPurposeContainer == null) {
        break missingId;
      }
      id = R.id.btn_mark_setting_health;
      Button btnMarkSettingHealth = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkSettingHealth == null) {
        break missingId;
      }
      id = R.id.touch_area_close_cheer;
      TextView touchAreaCloseCheer = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaCloseCheer == null) {
        break missingId;
      }
      id = R.id.action_input;
      Button actionInput = ViewBindings.findChildViewById(rootView, id);
      if (actionInput == null) {
        break missingId;
      }
      id = R.id.sleep_list_label;
      TextView sleepListLabel = ViewBindings.findChildViewById(rootView, id);
      if (sleepListLabel == null) {
        break missingId;
      }
      id = R.id.list_empty;
      LinearLayout listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }
      id = R.id.btn_input_day_empty;
      Button btnInputDayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnInputDayEmpty == null) {
        break missingId;
      }
      // This is the last lookup; reaching the return below means all eighteen views were found.
      id = R.id.sleep_list;
      RecyclerView sleepList = ViewBindings.findChildViewById(rootView, id);
      if (sleepList == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the inflated root is not a NestedScrollView, even
      // when every child was found.
      return new FragmentSleepListBinding((NestedScrollView) rootView, periodArea, btnPrev, btnDay, btnWeek, btnMonth, btnYear, btnNext, graphContainer, dayView, btnEditDay, weightInfoPurposeContainer, btnMarkSettingHealth, touchAreaCloseCheer, actionInput, sleepListLabel, listEmpty, btnInputDayEmpty, sleepList);
    }
    // Reached only by a break. The id is turned into its resource name, so the exception reads
    // "Missing required view with ID: " followed by a name ending in, for example, id/sleep_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
