/*
 * Binds the event search filter layout, whose root is a LinearLayout. inflate loads
 * R.layout.fragment_event_search_filter and passes the root to bind. bind finds fifteen child
 * views by id, in field order: a ScrollView, sub-genre and price rows, three date buttons, three
 * check boxes and two action buttons. It then hands them to the private constructor. Every field
 * is final, so the binding always points at the views of the tree it was built from.
 */
package qg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.senior.app.R;

/**
 * View binding of fragment_event_search_filter.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentEventSearchFilterBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot hands it out with that type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to a view inside the root's tree and is never reassigned. A caller
   * that inflates again must use the new binding, since these fields keep pointing at the old
   * views.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout selectSubGenreButton;

  @NonNull
  public final TextView selectSubGenreLabel;

  @NonNull
  public final TextView selectSubGenreText;

  @NonNull
  public final Button selectWeekend;

  @NonNull
  public final Button selectNextWeek;

  @NonNull
  public final Button selectDesignatedDay;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final LinearLayout selectPriceButton;

  @NonNull
  public final TextView nonSelectPriceText;

  @NonNull
  public final CheckBox checkLive;

  @NonNull
  public final CheckBox checkOffline;

  @NonNull
  public final CheckBox checkReservable;

  @NonNull
  public final Button allDeleteFilter;

  @NonNull
  public final Button saveFilter;

  /**
   * Private, so the non-null guarantee on every field comes from bind, which only calls this after
   * all fifteen lookups succeed.
   */
  private FragmentEventSearchFilterBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content, @NonNull LinearLayout selectSubGenreButton, @NonNull TextView selectSubGenreLabel, @NonNull TextView selectSubGenreText, @NonNull Button selectWeekend, @NonNull Button selectNextWeek, @NonNull Button selectDesignatedDay, @NonNull TextView selectedDate, @NonNull LinearLayout selectPriceButton, @NonNull TextView nonSelectPriceText, @NonNull CheckBox checkLive, @NonNull CheckBox checkOffline, @NonNull CheckBox checkReservable, @NonNull Button allDeleteFilter, @NonNull Button saveFilter) {
    this.rootView = rootView;
    this.content = content;
    this.selectSubGenreButton = selectSubGenreButton;
    this.selectSubGenreLabel = selectSubGenreLabel;
    this.selectSubGenreText = selectSubGenreText;
    this.selectWeekend = selectWeekend;
    this.selectNextWeek = selectNextWeek;
    this.selectDesignatedDay = selectDesignatedDay;
    this.selectedDate = selectedDate;
    this.selectPriceButton = selectPriceButton;
    this.nonSelectPriceText = nonSelectPriceText;
    this.checkLive = checkLive;
    this.checkOffline = checkOffline;
    this.checkReservable = checkReservable;
    this.allDeleteFilter = allDeleteFilter;
    this.saveFilter = saveFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the same object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentEventSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets default layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventSearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root itself and uses
    // parent only for layout params. The root is then added to the parent by hand below when
    // asked, so bind still gets that root.
    View root = inflater.inflate(R.layout.fragment_event_search_filter, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventSearchFilterBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last value, the failed lookup's id, survives the
    // break.
    int id;
    // Looks up the views one at a time, setting id before each. On the first null it leaves the
    // block, and no later view is searched. For example, if check_offline is absent, content
    // through check_live are found, id ends as R.id.check_offline, and the exception names that
    // entry.
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.select_sub_genre_button;
      LinearLayout selectSubGenreButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSubGenreButton == null) {
        break missingId;
      }
      id = R.id.select_sub_genre_label;
      TextView selectSubGenreLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectSubGenreLabel == null) {
        break missingId;
      }
      id = R.id.select_sub_genre_text;
      TextView selectSubGenreText = ViewBindings.findChildViewById(rootView, id);
      if (selectSubGenreText == null) {
        break missingId;
      }
      id = R.id.select_weekend;
      Button selectWeekend = ViewBindings.findChildViewById(rootView, id);
      if (selectWeekend == null) {
        break missingId;
      }
      id = R.id.select_next_week;
      Button selectNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (selectNextWeek == null) {
        break missingId;
      }
      id = R.id.select_designated_day;
      Button selectDesignatedDay = ViewBindings.findChildViewById(rootView, id);
      if (selectDesignatedDay == null) {
        break missingId;
      }
      id = R.id.selected_date;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }
      id = R.id.select_price_button;
      LinearLayout selectPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPriceButton == null) {
        break missingId;
      }
      id = R.id.non_select_price_text;
      TextView nonSelectPriceText = ViewBindings.findChildViewById(rootView, id);
      if (nonSelectPriceText == null) {
        break missingId;
      }
      id = R.id.check_live;
      CheckBox checkLive = ViewBindings.findChildViewById(rootView, id);
      if (checkLive == null) {
        break missingId;
      }
      id = R.id.check_offline;
      CheckBox checkOffline = ViewBindings.findChildViewById(rootView, id);
      if (checkOffline == null) {
        break missingId;
      }
      id = R.id.check_reservable;
      CheckBox checkReservable = ViewBindings.findChildViewById(rootView, id);
      if (checkReservable == null) {
        break missingId;
      }
      id = R.id.all_delete_filter;
      Button allDeleteFilter = ViewBindings.findChildViewById(rootView, id);
      if (allDeleteFilter == null) {
        break missingId;
      }
      id = R.id.save_filter;
      Button saveFilter = ViewBindings.findChildViewById(rootView, id);
      if (saveFilter == null) {
        break missingId;
      }
      // Only reached when all fifteen lookups found a view. The cast needs the root passed to bind
      // to be a LinearLayout, or it throws ClassCastException.
      return new FragmentEventSearchFilterBinding((LinearLayout) rootView, content, selectSubGenreButton, selectSubGenreLabel, selectSubGenreText, selectWeekend, selectNextWeek, selectDesignatedDay, selectedDate, selectPriceButton, nonSelectPriceText, checkLive, checkOffline, checkReservable, allDeleteFilter, saveFilter);
    }
    // Converts the int id to its resource name for the message, so the error says which view the
    // layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
