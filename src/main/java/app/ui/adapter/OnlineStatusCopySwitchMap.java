package app.ui.adapter;

import app.network.OnlineStatus;

/**
 * Maps {@link OnlineStatus} ordinals to switch case labels.
 */
public final class OnlineStatusCopySwitchMap {
    /**
     * Holds the same single label as OnlineStatusSwitchMap but is a distinct array.
     */
    public static final int[] $SwitchMap$app$network$OnlineStatus = new int[OnlineStatus.values().length];

    static {
        $SwitchMap$app$network$OnlineStatus[OnlineStatus.ONLINE.ordinal()] = 1;
    }
}
