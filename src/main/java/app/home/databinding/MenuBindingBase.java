/*
 * Declares the three views a MenuViewModel binding writes to, and holds the model itself. The
 * barrier, error message and category list arrive in the constructor but are not kept.
 */
package app.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodel.MenuViewModel;

public abstract class MenuBindingBase extends ViewDataBinding {
  public final ImageButton prevButton;

  public final Button nextButton;

  public final TextView titleView;

  public MenuViewModel mViewModel;

  public MenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton prevButton, Barrier barrier, Button nextButton, TextView errorMessage,
      RecyclerView menuCategoriesRecyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.titleView = titleView;
  }

  /**
   * MenuBinding's version stores the model, sets dirty bit 4, notifies variable id 2 and requests
   * a rebind.
   */
  public abstract void setViewModel(MenuViewModel viewModel);

  public MenuViewModel getViewModel() {
    return mViewModel;
  }
}
