/*
 * Maps LoadState to case numbers, with LOADING 1, SUCCESS 2 and ERROR 3; any unlisted constant
 * reads 0.
 */
package app.switchmap.loadstate;

import app.model.LoadState;

/**
 * Maps {@link LoadState} ordinals to switch case labels.
 */
public final class ResultStateSwitchMap {
    /**
     * The static block fills this once, when the class is first initialized, but the elements stay
     * writable because only the reference is final.
     */
    public static final int[] $SwitchMap$app$common$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$app$common$LoadState[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$LoadState[LoadState.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$LoadState[LoadState.ERROR.ordinal()] = 3;
    }
}
