/*
 * Maps LoadState to case numbers, with LOADING 1, SUCCESS 2 and ERROR 3; any constant not listed
 * reads 0, which matches none of these numbers.
 */
package app.switchmap.loadstate;

import app.model.LoadState;

/**
 * Maps {@link LoadState} ordinals to switch case labels.
 */
public final class ResultStateFourthSwitchMap {
    public static final int[] $SwitchMap$app$common$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$app$common$LoadState[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$LoadState[LoadState.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$LoadState[LoadState.ERROR.ordinal()] = 3;
    }
}
