package app.ui.adapter;

import app.deeplink.ConnectionType;

/**
 * Maps {@link ConnectionType} ordinals to switch case labels.
 */
public final class OnlineStatusSwitchMap {
    public static final int[] $SwitchMap$app$network$OnlineStatus = new int[ConnectionType.values().length];

    static {
        // Only ONLINE is labelled; every other status reads 0.
        $SwitchMap$app$network$OnlineStatus[ConnectionType.ONLINE.ordinal()] = 1;
    }
}
