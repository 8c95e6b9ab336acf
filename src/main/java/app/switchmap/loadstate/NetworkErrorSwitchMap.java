package app.switchmap.loadstate;

import app.model.ErrorType;

/**
 * Maps {@link ErrorType} ordinals to switch case labels.
 */
public final class NetworkErrorSwitchMap {
    public static final int[] $SwitchMap$app$common$ErrorType = new int[ErrorType.values().length];

    static {
        // Only NO_NETWORK is labelled; other ErrorType values read 0.
        $SwitchMap$app$common$ErrorType[ErrorType.NO_NETWORK.ordinal()] = 1;
    }
}
