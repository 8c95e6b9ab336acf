/*
 * Keeps two identical tables from ApplicationStatus to case numbers, one for each switch, with
 * PENDING 1 and ENTERED 2; other statuses read 0.
 */
package app.ui.viewmodel;

import app.domain.model.ApplicationStatus;

/**
 * Maps {@link ApplicationStatus} ordinals to switch case labels, one table per switch.
 */
public final class ApplicationStatusSwitchMap {
    public static final int[] $SwitchMap$app$domain$model$ApplicationStatus = new int[ApplicationStatus.values().length];
    /**
     * This is a blank final, so Java requires exactly one assignment in the static block, and it
     * is allocated there before its entries are written.
     */
    public static final int[] $SwitchMap$app$domain$model$ApplicationStatus$;

    static {
        $SwitchMap$app$domain$model$ApplicationStatus[ApplicationStatus.PENDING.ordinal()] = 1;
        $SwitchMap$app$domain$model$ApplicationStatus[ApplicationStatus.ENTERED.ordinal()] = 2;
        $SwitchMap$app$domain$model$ApplicationStatus$ = new int[ApplicationStatus.values().length];
        $SwitchMap$app$domain$model$ApplicationStatus$[ApplicationStatus.PENDING.ordinal()] = 1;
        $SwitchMap$app$domain$model$ApplicationStatus$[ApplicationStatus.ENTERED.ordinal()] = 2;
    }
}
