package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_filter_price.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root (also kept as filterPriceRoot). FilterPriceFragment looks the views up itself.
 */
public final class FilterPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterPriceRoot;

  @NonNull
  public final EditText maxPrice;

  @NonNull
  public final EditText minPrice;

  @NonNull
  public final ConstraintLayout priceArea;

  @NonNull
  public final TextView priceTwiddle;

  @NonNull
  public final Button saveFilter;

  @NonNull
  public final TextView selectPriceTitle;

  public FilterPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout filterPriceRoot, @NonNull EditText maxPrice, @NonNull EditText minPrice, @NonNull ConstraintLayout priceArea, @NonNull TextView priceTwiddle, @NonNull Button saveFilter, @NonNull TextView selectPriceTitle) {
    this.rootView = rootView;
    this.filterPriceRoot = filterPriceRoot;
    this.maxPrice = maxPrice;
    this.minPrice = minPrice;
    this.priceArea = priceArea;
    this.priceTwiddle = priceTwiddle;
    this.saveFilter = saveFilter;
    this.selectPriceTitle = selectPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
