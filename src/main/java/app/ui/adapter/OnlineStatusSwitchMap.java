package app.ui.adapter;

import app.network.OnlineStatus;

/**
 * Maps {@link OnlineStatus} ordinals to switch case labels.
 */
public final class OnlineStatusSwitchMap {
    public static final int[] $SwitchMap$app$network$OnlineStatus = new int[OnlineStatus.values().length];

    static {
        // Only ONLINE is labelled; every other status reads 0.
        $SwitchMap$app$network$OnlineStatus[OnlineStatus.ONLINE.ordinal()] = 1;
    }
}
