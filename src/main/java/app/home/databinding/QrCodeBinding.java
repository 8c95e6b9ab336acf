/*
 * Binding for a layout with a SignalViewModel variable that binds no expressions: the model is
 * stored, but no view reads it. No field is observed, and the dirty mask only records that a pass
 * is pending. executeBindings clears the mask and writes nothing.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.rakukatsu.app.ui.view.ViewNextCard;
import jp.co.valvilio.senior.app.R;

public class QrCodeBinding extends NextCardBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 are found by id and slot 0 is the root, which gives the 5 slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.QrCodeTitle, 1);
    sViewsWithIds.put(R.id.QrCodeString, 2);
    sViewsWithIds.put(R.id.QrCode, 3);
    sViewsWithIds.put(R.id.goToPointHistoryButton, 4);
  }
  // views
  public final ConstraintLayout mboundView0;
  // data binding
  public long mDirtyFlags = -1L;

  public QrCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // the views are mapped once and then handed to the base class
  private QrCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields: nothing is observed, so onFieldChange has nothing to handle and returns
    // false.
    super(bindingComponent, root, 0,
        (ImageView) bindings[3], (TextView) bindings[2], (CardView) bindings[1], (ViewNextCard) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 is the full-rebind bit. It only keeps hasPendingBindings true until the next
        // executeBindings.
        mDirtyFlags = 2L;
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
  public void setQrViewModel(app.ui.viewmodel.SignalViewModel qrViewModel) {
    // Only stores the model, with no dirty bit or rebind, since no view in this binding depends on
    // it.
    this.mQrViewModel = qrViewModel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any SignalViewModel is accepted whatever the variable id; null or any other type returns
    // false.
    if (variable instanceof app.ui.viewmodel.SignalViewModel) {
      setQrViewModel((app.ui.viewmodel.SignalViewModel) variable);
      return true;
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
