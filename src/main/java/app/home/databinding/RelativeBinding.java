/*
 * Binding for a layout whose only mapped view is a RelativeLayout root, with no variables and no
 * observed fields. Its work is to attach itself to the root and to clear its dirty bit on each
 * pass.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class RelativeBinding extends PlainBindingBase {
  /**
   * With a null table no views are found by id, and the single slot passed to mapBindings holds
   * the root.
   */
  public static final SparseIntArray sViewsWithIds =null;
  // views
  public final RelativeLayout mboundView0;
  // data binding
  public long mDirtyFlags = -1L;

  public RelativeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  // the views are mapped before the base class is set up
  private RelativeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 only marks a pending pass; executeBindings clears it and writes nothing.
        mDirtyFlags = 1L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
