/*
 * Binds the blood-pressure list layout. inflate loads R.layout.fragment_blood_pressure_list and
 * hands its root to bind, which looks up sixteen child views by id and passes them, with the root,
 * to the private constructor. A caller can also call bind alone on a view inflated elsewhere. All
 * references are final, so a binding stays tied to the one view tree it was built from; inflating
 * again gives a new tree and needs a new binding.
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
 * View binding of fragment_blood_pressure_list.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentBloodPressureListBinding implements ViewBinding {
  /**
   * Kept private and typed as the concrete NestedScrollView; callers reach it through getRoot,
   * which returns the same type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and set once in the constructor. Once bind returns, none of them is
   * null, because a missing view throws before construction.
   */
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
  public final Button actionInput;

  @NonNull
  public final LinearLayout averageContainer;

  @NonNull
  public final TextView labelAvgValue;

  @NonNull
  public final LinearLayout rangeContainer;

  @NonNull
  public final TextView listLabel;

  @NonNull
  public final LinearLayout listEmpty;

  @NonNull
  public final Button btnInputDayEmpty;

  @NonNull
  public final RecyclerView bloodPressureList;

  /**
   * Private, so an instance comes only from inflate or bind, which make sure every argument was
   * found; the constructor itself checks nothing.
   */
  private FragmentBloodPressureListBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout periodArea, @NonNull Button btnPrev, @NonNull Button btnDay, @NonNull Button btnWeek, @NonNull Button btnMonth, @NonNull Button btnYear, @NonNull Button btnNext, @NonNull FrameLayout graphContainer, @NonNull Button actionInput, @NonNull LinearLayout averageContainer, @NonNull TextView labelAvgValue, @NonNull LinearLayout rangeContainer, @NonNull TextView listLabel, @NonNull LinearLayout listEmpty, @NonNull Button btnInputDayEmpty, @NonNull RecyclerView bloodPressureList) {
    this.rootView = rootView;
    this.periodArea = periodArea;
    this.btnPrev = btnPrev;
    this.btnDay = btnDay;
    this.btnWeek = btnWeek;
    this.btnMonth = btnMonth;
    this.btnYear = btnYear;
    this.btnNext = btnNext;
    this.graphContainer = graphContainer;
    this.actionInput = actionInput;
    this.averageContainer = averageContainer;
    this.labelAvgValue = labelAvgValue;
    this.rangeContainer = rangeContainer;
    this.listLabel = listLabel;
    this.listEmpty = listEmpty;
    this.btnInputDayEmpty = btnInputDayEmpty;
    this.bloodPressureList = bloodPressureList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view that bind was given, which for inflate is the freshly inflated root.
    return rootView;
  }

  @NonNull
  public static FragmentBloodPressureListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets default
    // layout params until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodPressureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater then returns the layout's own root rather
    // than the parent, and the parent only supplies matching layout params. Attaching is done by
    // hand below, so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_blood_pressure_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodPressureListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup sets id first and breaks out on the first null. Only the first missing view is
    // reported, and later ones are never searched. For example, if btn_week is absent, the lookups
    // stop with id = R.id.btn_week, and the message names that entry.
    missingId: {
      id = R.id.period_area;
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
      id = R.id.graph_container;
      FrameLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphContainer == null) {
        break missingId;
      }
      id = R.id.action_input;
      Button actionInput = ViewBindings.findChildViewById(rootView, id);
      if (actionInput == null) {
        break missingId;
      }
      id = R.id.average_container;
      LinearLayout averageContainer = ViewBindings.findChildViewById(rootView, id);
      if (averageContainer == null) {
        break missingId;
      }
      id = R.id.label_avg_value;
      TextView labelAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (labelAvgValue == null) {
        break missingId;
      }
      id = R.id.range_container;
      LinearLayout rangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeContainer == null) {
        break missingId;
      }
      id = R.id.list_label;
      TextView listLabel = ViewBindings.findChildViewById(rootView, id);
      if (listLabel == null) {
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
      id = R.id.blood_pressure_list;
      RecyclerView bloodPressureList = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureList == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // given root is not a NestedScrollView.
      return new FragmentBloodPressureListBinding((NestedScrollView) rootView, periodArea, btnPrev, btnDay, btnWeek, btnMonth, btnYear, btnNext, graphContainer, actionInput, averageContainer, labelAvgValue, rangeContainer, listLabel, listEmpty, btnInputDayEmpty, bloodPressureList);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException for an id those resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
