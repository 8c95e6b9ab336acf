package app.ui.adapter;

import app.deeplink.ConnectionType;

/**
 * Maps {@link ConnectionType} ordinals to switch case labels.
 */
public final class OnlineStatusCopySwitchMap {
    /**
     * Holds the same single label as OnlineStatusSwitchMap but is a distinct array.
     */
    public static final int[] $SwitchMap$app$network$OnlineStatus = new int[ConnectionType.values().length];

    static {
        $SwitchMap$app$network$OnlineStatus[ConnectionType.ONLINE.ordinal()] = 1;
    }
}
