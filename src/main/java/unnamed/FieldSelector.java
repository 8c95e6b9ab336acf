/*
 * Returns one state field of a NotificationListDataSource, chosen by index. The shared
 * firstSelector (index 0) returns networkState and secondSelector (index 1) returns
 * initialLoadState.
 */
package unnamed;

import app.data.datasource.NotificationListDataSource;

public final class FieldSelector<I, O> implements o0.c.a.c.a {
    public static final FieldSelector firstSelector;
    public static final FieldSelector secondSelector;
    // Selects which data source field is returned.
    public final int $index;

    static {
        firstSelector = new FieldSelector<>(0);
        secondSelector = new FieldSelector<>(1);
    }

    public FieldSelector(int n) {
        this.$index = n;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.$index;
        if (n != 0) {
            // Any index other than 0 or 1 throws a NullPointerException.
            if (n != 1) throw null;
            return ((NotificationListDataSource) object).initialLoadState;
        }
        return ((NotificationListDataSource) object).networkState;
    }
}
