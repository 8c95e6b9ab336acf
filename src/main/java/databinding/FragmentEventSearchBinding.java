/*
 * Turns the fragment_event_search layout into typed references to its views. inflate inflates the
 * layout resource, adds it to a parent only when asked, and passes the root to bind. bind looks up
 * ten required child views by id, one after another, and builds the binding only if every lookup
 * succeeds. Callers may instead pass an already inflated root straight to bind. Either way the
 * result holds the root NestedScrollView plus one final reference per child, and a missing child
 * makes bind throw instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.rakukatsu.app.ui.view.AutoScrollDiaporama;
import jp.co.valvilio.rakukatsu.app.ui.view.ExpandableHeightGridView;
import jp.co.valvilio.senior.app.R;

/**
 * View binding of fragment_event_search.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentEventSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to NestedScrollView, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AutoScrollDiaporama adsBannerArea;

  @NonNull
  public final RecyclerView rvOtherEvents;

  @NonNull
  public final RecyclerView rvEnrichEvents;

  @NonNull
  public final RecyclerView rvExerciseEvents;

  @NonNull
  public final RecyclerView rvLearningEvents;

  @NonNull
  public final Button btnLoginFromEventSearch;

  @NonNull
  public final LinearLayout containerNotJoinedPartnerSubscriptionArea;

  @NonNull
  public final LinearLayout containerPartnerSubscriptionVideo;

  @NonNull
  public final LinearLayout containerPartnerSubscriptionEvent;

  @NonNull
  public final ExpandableHeightGridView partnerSubscriptionEventList;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view; an instance therefore never holds a null field.
   */
  private FragmentEventSearchBinding(@NonNull NestedScrollView rootView, @NonNull AutoScrollDiaporama adsBannerArea, @NonNull RecyclerView rvOtherEvents, @NonNull RecyclerView rvEnrichEvents, @NonNull RecyclerView rvExerciseEvents, @NonNull RecyclerView rvLearningEvents, @NonNull Button btnLoginFromEventSearch, @NonNull LinearLayout containerNotJoinedPartnerSubscriptionArea, @NonNull LinearLayout containerPartnerSubscriptionVideo, @NonNull LinearLayout containerPartnerSubscriptionEvent, @NonNull ExpandableHeightGridView partnerSubscriptionEventList) {
    this.rootView = rootView;
    this.adsBannerArea = adsBannerArea;
    this.rvOtherEvents = rvOtherEvents;
    this.rvEnrichEvents = rvEnrichEvents;
    this.rvExerciseEvents = rvExerciseEvents;
    this.rvLearningEvents = rvLearningEvents;
    this.btnLoginFromEventSearch = btnLoginFromEventSearch;
    this.containerNotJoinedPartnerSubscriptionArea = containerNotJoinedPartnerSubscriptionArea;
    this.containerPartnerSubscriptionVideo = containerPartnerSubscriptionVideo;
    this.containerPartnerSubscriptionEvent = containerPartnerSubscriptionEvent;
    this.partnerSubscriptionEventList = partnerSubscriptionEventList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout_ attributes on the root get no parent to build
    // layout params from, and the caller has to add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's own root rather than
    // the parent, which is the view bind needs. The parent is still passed so the root's layout
    // params are built from it.
    View root = inflater.inflate(R.layout.fragment_event_search, parent, false);
    // Attaching is done by hand after inflating. This branch needs a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventSearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still holding the id
    // that failed. Reaching the return means all ten lookups found a view.
    missingId: {
      id = R.id.adsBanner_area;
      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // id but another class fails with a ClassCastException, not a null.
      AutoScrollDiaporama adsBannerArea = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerArea == null) {
        break missingId;
      }
      id = R.id.rv_other_events;
      RecyclerView rvOtherEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherEvents == null) {
        break missingId;
      }
      id = R.id.rv_enrich_events;
      RecyclerView rvEnrichEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEnrichEvents == null) {
        break missingId;
      }
      id = R.id.rv_exercise_events;
      RecyclerView rvExerciseEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvExerciseEvents == null) {
        break missingId;
      }
      id = R.id.rv_learning_events;
      RecyclerView rvLearningEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvLearningEvents == null) {
        break missingId;
      }
      id = R.id.btn_login_from_event_search;
      Button btnLoginFromEventSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFromEventSearch == null) {
        break missingId;
      }
      id = R.id.container_not_joined_partner_subscription_area;
      LinearLayout containerNotJoinedPartnerSubscriptionArea = ViewBindings.findChildViewById(rootView, id);
      if (containerNotJoinedPartnerSubscriptionArea == null) {
        break missingId;
      }
      id = R.id.container_partner_subscription_video;
      LinearLayout containerPartnerSubscriptionVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerPartnerSubscriptionVideo == null) {
        break missingId;
      }
      id = R.id.container_partner_subscription_event;
      LinearLayout containerPartnerSubscriptionEvent = ViewBindings.findChildViewById(rootView, id);
      if (containerPartnerSubscriptionEvent == null) {
        break missingId;
      }
      id = R.id.partner_subscription_event_list;
      ExpandableHeightGridView partnerSubscriptionEventList = ViewBindings.findChildViewById(rootView, id);
      if (partnerSubscriptionEventList == null) {
        break missingId;
      }
      return new FragmentEventSearchBinding((NestedScrollView) rootView, adsBannerArea, rvOtherEvents, rvEnrichEvents, rvExerciseEvents, rvLearningEvents, btnLoginFromEventSearch, containerNotJoinedPartnerSubscriptionArea, containerPartnerSubscriptionVideo, containerPartnerSubscriptionEvent, partnerSubscriptionEventList);
    }
    // Example: if rv_enrich_events is absent, the first two lookups succeed and the third breaks
    // out. getResourceName then turns that id into its full resource name, ending in
    // id/rv_enrich_events, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned as null, so callers
    // never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
