/*
 * Maps LoadState to case numbers, with LOADING 1, SUCCESS 2 and ERROR 3, for its own switch.
 */
package app.switchmap.loadstate;

import app.model.LoadState;

/**
 * Maps {@link LoadState} ordinals to switch case labels.
 */
public final class ResultStateThirdSwitchMap {
    /**
     * It is indexed by ordinal and sized from values(), so no lookup runs past the end.
     */
    public static final int[] $SwitchMap$app$common$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$app$common$LoadState[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$LoadState[LoadState.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$LoadState[LoadState.ERROR.ordinal()] = 3;
    }
}
