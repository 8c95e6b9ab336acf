/*
 * Overlay view that points at the overflow-menu icon in its parent view. Once the layout is
 * measured, it centres a frame on that icon, puts a triangle a small margin below the frame, and
 * places a menu panel directly under the triangle. The constructor inflates the content into this
 * view and registers a click handler and a global layout listener. Any tap on the overlay removes
 * it from its parent and notifies the listener.
 */
package app.barcode.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class IntroductionModal extends LinearLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public interface DismissListener {
        void onDismiss();
    }

    @NonNull
    public final View overflowFrame;

    @NonNull
    public final View overflowTriangle;

    @NonNull
    public final View overflowMenu;

    /**
     * Must be set before the first tap, because onClick calls it without a null check.
     */
    public DismissListener listener;

    public IntroductionModal(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(RpcSdkResources.rpcsdk_layout_introduction_modal, this, true);

        this.overflowFrame = findViewById(ViewIds.modal_overflow_frame);
        this.overflowTriangle = findViewById(ViewIds.modal_overflow_triangle);
        this.overflowMenu = findViewById(ViewIds.modal_overflow_menu);

        setOnClickListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) getParent()).removeView(this);
        listener.onDismiss();
    }

    @Override
    public void onGlobalLayout() {
        // Alignment is retried on every layout pass until the icon is found, and the listener is
        // removed only after a successful pass.
        boolean alignFinished = false;
        View parent = (View) getParent();
        View menuItem = parent != null ? parent.findViewById(ViewIds.rpcsdk_ic_menu_overflow) : null;
        if (menuItem != null) {
            int[] overflowMenu = new int[2];
            menuItem.getLocationOnScreen(overflowMenu);
            // The icon centre is its left edge plus half its width, computed in integers: a left
            // of 100 and a width of 25 give (200 + 25) / 2 = 112.
            float tapX = (2 * overflowMenu[0] + menuItem.getWidth()) / 2;
            float tapY = (2 * overflowMenu[1] + menuItem.getHeight()) / 2;

            int[] framePosition = new int[2];
            getLocationOnScreen(framePosition);
            // Only Y is shifted into this view's coordinates. X stays in screen coordinates, so it
            // lines up only while this view's left edge sits at screen x 0.
            tapY -= framePosition[1];

            this.overflowFrame.setX(tapX - this.overflowFrame.getWidth() / 2);
            this.overflowFrame.setY(tapY - this.overflowFrame.getHeight() / 2);

            DisplayMetrics dm = new DisplayMetrics();
            dm.setToDefaults();
            // The margin is four times the density taken from the default display metrics rather
            // than from this view's resources.
            float margin = dm.density * 4;

            tapY += this.overflowFrame.getHeight() / 2 + margin;
            this.overflowTriangle.setX(tapX - this.overflowTriangle.getWidth() / 2);
            this.overflowTriangle.setY(tapY);
            // Only the menu's Y is set, so its horizontal position comes from the inflated layout.
            this.overflowMenu.setY(tapY + this.overflowTriangle.getHeight());

            alignFinished = true;
        }

        if (alignFinished) {
            ViewTreeObserver obs = getViewTreeObserver();
            // removeGlobalOnLayoutListener is the older API name; removeOnGlobalLayoutListener is
            // available from Jelly Bean on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                obs.removeGlobalOnLayoutListener(this);
            } else {
                obs.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
