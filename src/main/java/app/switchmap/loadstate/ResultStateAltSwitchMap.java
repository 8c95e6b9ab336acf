/*
 * Keeps two separate but identical tables from LoadState ordinal to case number, with LOADING 1,
 * SUCCESS 2 and ERROR 3, so that each of two switches reads its own array.
 */
package app.switchmap.loadstate;

import app.model.LoadState;

/**
 * Maps {@link LoadState} ordinals to switch case labels, one table per switch.
 */
public final class ResultStateAltSwitchMap {
    public static final int[] $SwitchMap$app$common$LoadState = new int[LoadState.values().length];
    /**
     * This is a blank final, so the static block must assign it exactly once.
     */
    public static final int[] $SwitchMap$app$common$LoadState$;

    static {
        $SwitchMap$app$common$LoadState[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$LoadState[LoadState.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$LoadState[LoadState.ERROR.ordinal()] = 3;
        // The array has to be allocated before the writes below, or they would throw
        // NullPointerException.
        $SwitchMap$app$common$LoadState$ = new int[LoadState.values().length];
        $SwitchMap$app$common$LoadState$[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$LoadState$[LoadState.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$LoadState$[LoadState.ERROR.ordinal()] = 3;
    }
}
