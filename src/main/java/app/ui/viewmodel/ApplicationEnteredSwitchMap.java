/*
 * Keeps three separate tables from ApplicationStatus ordinal to case number. Each gives ENTERED 1
 * and every other constant 0, so each of three switches tests only for ENTERED.
 */
package app.ui.viewmodel;

import app.domain.model.ApplicationStatus;

/**
 * Maps {@link ApplicationStatus} ordinals to switch case labels, one table per switch.
 */
public final class ApplicationEnteredSwitchMap {
    public static final int[] $SwitchMap$app$domain$model$ApplicationStatus = new int[ApplicationStatus.values().length];
    /**
     * This table and the next are both blank finals, assigned in the static block. Each one is
     * allocated just before its entry is written, so moving a write above its allocation would
     * throw NullPointerException.
     */
    public static final int[] $SwitchMap$app$domain$model$ApplicationStatus$;
    public static final int[] $SwitchMap$app$domain$model$ApplicationStatus$$;

    static {
        $SwitchMap$app$domain$model$ApplicationStatus[ApplicationStatus.ENTERED.ordinal()] = 1;
        $SwitchMap$app$domain$model$ApplicationStatus$ = new int[ApplicationStatus.values().length];
        $SwitchMap$app$domain$model$ApplicationStatus$[ApplicationStatus.ENTERED.ordinal()] = 1;
        $SwitchMap$app$domain$model$ApplicationStatus$$ = new int[ApplicationStatus.values().length];
        $SwitchMap$app$domain$model$ApplicationStatus$$[ApplicationStatus.ENTERED.ordinal()] = 1;
    }
}
