package app.ui.viewmodel;

import app.domain.model.ApplicationStatus;

/**
 * Maps {@link ApplicationStatus} ordinals to switch case labels.
 */
public final class ApplicationPendingSwitchMap {
    public static final int[] $SwitchMap$app$domain$model$ApplicationStatus = new int[ApplicationStatus.values().length];

    static {
        // Only PENDING is labelled; ENTERED and the rest read 0 and match no case.
        $SwitchMap$app$domain$model$ApplicationStatus[ApplicationStatus.PENDING.ordinal()] = 1;
    }
}
