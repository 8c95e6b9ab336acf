/*
 * Binds the sub-genre filter layout: a LinearLayout root holding a RecyclerView and a submit
 * Button. inflate loads R.layout.fragment_filter_sub_genre and passes the root to bind. bind finds
 * the two views by id and builds the binding through the private constructor, so a finished
 * binding always has both views.
 */
package qg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.senior.app.R;

/**
 * View binding of fragment_filter_sub_genre.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentFilterSubGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subGenreList;

  @NonNull
  public final Button submitSubGenre;

  /**
   * Private, so only bind creates instances, and only after both lookups return a view.
   */
  private FragmentFilterSubGenreBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView subGenreList, @NonNull Button submitSubGenre) {
    this.rootView = rootView;
    this.subGenreList = subGenreList;
    this.submitSubGenre = submitSubGenre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterSubGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterSubGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; parent, when given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_filter_sub_genre, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterSubGenreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the first
    // missing view. For example, a missing submit_sub_genre leaves id = R.id.submit_sub_genre.
    missingId: {
      id = R.id.sub_genre_list;
      RecyclerView subGenreList = ViewBindings.findChildViewById(rootView, id);
      if (subGenreList == null) {
        break missingId;
      }
      id = R.id.submit_sub_genre;
      Button submitSubGenre = ViewBindings.findChildViewById(rootView, id);
      if (submitSubGenre == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentFilterSubGenreBinding((LinearLayout) rootView, subGenreList, submitSubGenre);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
