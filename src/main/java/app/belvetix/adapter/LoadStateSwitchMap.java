package app.belvetix.adapter;

import app.model.LoadState;

/**
 * Maps {@link LoadState} ordinals to switch case labels.
 */
public final class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$common$LoadState = new int[LoadState.values().length];

    static {
        // Only LOADING and ERROR get labels; every other LoadState reads 0, which no case uses.
        $SwitchMap$app$common$LoadState[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$LoadState[LoadState.ERROR.ordinal()] = 2;
    }
}
