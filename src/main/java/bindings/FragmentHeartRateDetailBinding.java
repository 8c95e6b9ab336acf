/*
 * Holds typed references to the views of the heart-rate detail screen, so the screen code can
 * reach them without looking them up. The constructor only stores the views it is given, so
 * whoever builds it must first find each one in the inflated layout. getRoot hands back the
 * outermost layout for use as the screen's content.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * View binding of fragment_heart_rate_detail.xml, in the form the view-binding generator writes: one field per view
 * with an id, and the root.
 */
public final class FragmentHeartRateDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdManagerAdView adManagerAdView;

  @NonNull
  public final ImageButton btnEditDate;

  @NonNull
  public final ImageButton btnEditHeartRate;

  @NonNull
  public final ImageButton btnEditTime;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView heartRate;

  /**
   * heartRateEmpty and timeEmpty are views separate from heartRate and time. The binding keeps
   * both of each pair and leaves it to the screen code to decide which one shows.
   */
  @NonNull
  public final TextView heartRateEmpty;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelHeartRate;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeEmpty;

  /**
   * Both the toolbar and a separate title text view are held, so a title can be written to
   * toolbarTitleView without going through the Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleView;

  @NonNull
  public final TextView unitHeartRate;

  public FragmentHeartRateDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AdManagerAdView adManagerAdView, @NonNull ImageButton btnEditDate, @NonNull ImageButton btnEditHeartRate, @NonNull ImageButton btnEditTime, @NonNull ScrollView content, @NonNull TextView date, @NonNull Button deleteButton, @NonNull TextView heartRate, @NonNull TextView heartRateEmpty, @NonNull TextView labelDate, @NonNull TextView labelHeartRate, @NonNull TextView labelTime, @NonNull TextView message, @NonNull Button okButton, @NonNull TextView time, @NonNull TextView timeEmpty, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitleView, @NonNull TextView unitHeartRate) {
    this.rootView = rootView;
    this.adManagerAdView = adManagerAdView;
    this.btnEditDate = btnEditDate;
    this.btnEditHeartRate = btnEditHeartRate;
    this.btnEditTime = btnEditTime;
    this.content = content;
    this.date = date;
    this.deleteButton = deleteButton;
    this.heartRate = heartRate;
    this.heartRateEmpty = heartRateEmpty;
    this.labelDate = labelDate;
    this.labelHeartRate = labelHeartRate;
    this.labelTime = labelTime;
    this.message = message;
    this.okButton = okButton;
    this.time = time;
    this.timeEmpty = timeEmpty;
    this.toolbar = toolbar;
    this.toolbarTitleView = toolbarTitleView;
    this.unitHeartRate = unitHeartRate;
  }

  /**
   * Returns the stored root rather than looking it up again, so every call gives the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
