package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class RelativeBinding extends PlainBindingBase {
  /**
   * Null because there are no id-only views, so the one-slot bindings array holds just the root.
   */
  public static final SparseIntArray sViewsWithIds =null;
  // views
  public final RelativeLayout mboundView0;
  // data binding
  public long mDirtyFlags = -1L;

  public RelativeBinding(o0.k.f bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 1, sViewsWithIds));
  }

  // the views are mapped before the base class is set up
  private RelativeBinding(o0.k.f bindingComponent, View root, Object[] bindings) {
    // Local field count 0, so a(int, Object, int) has nothing to dispatch and always returns
    // false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(o0.k.m.a.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    v();
  }

  @Override
  public boolean u() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void s() {
    // Only clears the flags; there are no expressions to apply.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
