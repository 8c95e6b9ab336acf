/*
 * Maps ApplicationStatus to case numbers, with ENTERED 1 and REJECTED 2; any other status, such as
 * PENDING, reads 0.
 */
package app.ui.viewmodel;

import app.domain.model.ApplicationStatus;

/**
 * Maps {@link ApplicationStatus} ordinals to switch case labels.
 */
public final class ApplicationResultSwitchMap {
    public static final int[] $SwitchMap$app$domain$model$ApplicationStatus = new int[ApplicationStatus.values().length];

    static {
        $SwitchMap$app$domain$model$ApplicationStatus[ApplicationStatus.ENTERED.ordinal()] = 1;
        $SwitchMap$app$domain$model$ApplicationStatus[ApplicationStatus.REJECTED.ordinal()] = 2;
    }
}
