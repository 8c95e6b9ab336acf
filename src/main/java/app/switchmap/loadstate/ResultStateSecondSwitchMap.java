/*
 * Maps LoadState to case numbers in the order LOADING 1, ERROR 2, SUCCESS 3, which differs from
 * the sibling tables where SUCCESS is 2.
 */
package app.switchmap.loadstate;

import app.model.LoadState;

/**
 * Maps {@link LoadState} ordinals to switch case labels.
 */
public final class ResultStateSecondSwitchMap {
    public static final int[] $SwitchMap$app$common$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$app$common$LoadState[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$LoadState[LoadState.ERROR.ordinal()] = 2;
        $SwitchMap$app$common$LoadState[LoadState.SUCCESS.ordinal()] = 3;
    }
}
