/*
 * Click listener bound to a fixed position; every click is passed to its ClickCallback with that
 * position and the clicked view.
 */
package ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public final ClickCallback callback;
    public final int position;

    /**
     * The position is fixed at construction, so a view that moves to another position needs a new
     * listener to report it.
     */
    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }
}
