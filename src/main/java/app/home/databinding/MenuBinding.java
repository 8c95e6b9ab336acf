/*
 * Binds a MenuViewModel to a menu layout. The model's title and buttonText ObservableFields fill
 * the title view and the next button, and the previous and next buttons call onPrevClick and
 * onNextClick. Dirty bits 1 and 2 mark the two fields, bit 4 a new model and bit 8 a full rebind
 * from invalidateAll. executeBindings takes and clears the bits, re-reads and re-registers only
 * the fields their masks select, and installs the click listeners on a full rebind.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.callback.OnClickListener;
import app.ui.viewmodel.MenuViewModel;

import jp.co.valvilio.senior.app.R;

public class MenuBinding extends MenuBindingBase implements
    OnClickListener.Listener {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 6 are found by id. Slot 0 is the root, and slots 1 to 3 are the bound views,
    // found by their tags.
    sViewsWithIds.put(R.id.menuCategoriesRecyclerView, 4);
    sViewsWithIds.put(R.id.errorMessage, 5);
    sViewsWithIds.put(R.id.barrier, 6);
  }
  // views
  public final ScrollView mboundView0;
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback1;
  // data binding
  public long mDirtyFlags = -1L;

  public MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 7 slots cover indices 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // the views are mapped once and then handed to the base class
  private MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 matches the two observer slots: 0 for title and 1 for buttonText. prevButton is slot 1,
    // titleView is slot 2 and nextButton is slot 3.
    super(bindingComponent, root, 2,
        (ImageButton) bindings[1], (Barrier) bindings[6], (Button) bindings[3], (TextView) bindings[5],
        (RecyclerView) bindings[4], (TextView) bindings[2]);
    this.prevButton.setTag(null);
    this.nextButton.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 8 is in every mask tested in executeBindings, so it alone forces a full pass.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variable id is not checked, and any MenuViewModel is accepted. Null or any other type
    // returns false and leaves the current model in place.
    if (variable instanceof MenuViewModel) {
      setViewModel((MenuViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(MenuViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 4 makes both fields be re-read from the new model and re-registered.
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Registration slot 0 is the title field and slot 1 is the buttonText field; other ids need no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle(fieldId);
      case 1 :
        return onChangeViewModelButtonText(fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelTitle(int fieldId) {
    // Only field id 0, reported when an ObservableField's value is set, marks bit 1.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelButtonText(int fieldId) {
    // Same rule, using bit 2 for buttonText.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock keeps changes that arrive during the pass for the next
    // one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    app.ui.viewmodel.MenuViewModel viewModel = mViewModel;
    java.lang.String viewModelTitleGet = null;
    java.lang.String viewModelButtonTextGet = null;
    androidx.databinding.ObservableField viewModelButtonTextJavaLangStringViewModelButtonText = null;
    androidx.databinding.ObservableField viewModelTitle = null;

    // 0xf covers all four bits.
    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd is bits 1, 4 and 8. The title is re-read when it changes, when the model changes, or
        // on a full rebind, but not when only buttonText changes (dirtyFlags 2).
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.title
            viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
            // Points observer slot 0 at the current title field, or clears it when the field is
            // null.
            updateRegistration(0, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleGet = (java.lang.String) viewModelTitle.get();
            }
        }
        // 0xe is bits 2, 4 and 8, the same rule applied to buttonText in slot 1.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.buttonText
            viewModelButtonTextJavaLangStringViewModelButtonText = (viewModel != null) ? viewModel.getButtonText() : null;
            updateRegistration(1, viewModelButtonTextJavaLangStringViewModelButtonText);


            if (viewModelButtonTextJavaLangStringViewModelButtonText != null) {
                // read viewModel.buttonText.get()
                viewModelButtonTextGet = (java.lang.String) viewModelButtonTextJavaLangStringViewModelButtonText.get();
            }
        }
    }
    // Only bit 8 installs the listeners, so they are set on a full pass, and each click reads
    // mViewModel when it happens.
    if ((dirtyFlags & 0x8L) != 0) {
        this.prevButton.setOnClickListener(mCallback1);
        this.nextButton.setOnClickListener(mCallback2);
    }
    // With no model or field, nextButton's text is set to null.
    if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, viewModelButtonTextGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    app.ui.viewmodel.MenuViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // sourceId 2 comes from nextButton and 1 from prevButton. Other ids do nothing, and so does a
    // click while no model is set.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
          viewModel.onNextClick();
        }
        break;
      }
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
          viewModel.onPrevClick();
        }
        break;
      }
    }
  }
}
