/*
 * Caches one WeekFields per pair of first day of week and minimal days in a shared
 * ConcurrentHashMap, so of() returns the same instance for equal arguments. Each instance builds
 * its transient fields c, d and e through z_2 during construction. Equality and hashing come from
 * the day's ordinal and the minimal day count.
 */
package j$.time.temporal;

import j$.time.DayOfWeek;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class WeekFields implements Serializable {

    private static final ConcurrentMap f = new ConcurrentHashMap(4, 0.75f, 2);
    public static final w_2 g;
    final transient TemporalField c = z_2.k(this);
    private final DayOfWeek a;
    private final int b;
    private final transient TemporalField d = z_2.m(this);
    final transient TemporalField e;

    static {
        new WeekFields(DayOfWeek.MONDAY, 4);
        // This call needs f, which is already initialized because its declaration precedes this
        // block.
        of(DayOfWeek.SUNDAY, 1);
        g = IsoFields.d;
    }

    private WeekFields(DayOfWeek firstDayOfWeek, int minimalDays) {
        // The field initializers for c and d have already run, so z_2 receives this before
        // firstDayOfWeek is checked and before a and b are set.
        z_2.o(this);
        this.e = z_2.n(this);
        z_2.l(this);

        Objects.requireNonNull(firstDayOfWeek, "firstDayOfWeek");
        if (minimalDays < 1 || minimalDays > 7) {
            throw new IllegalArgumentException("Minimal number of days is invalid");
        }
        this.a = firstDayOfWeek;
        this.b = minimalDays;
    }

    public static WeekFields of(DayOfWeek firstDayOfWeek, int minimalDays) {
        // A null firstDayOfWeek fails here with NullPointerException, before the constructor's own
        // check. Invalid minimalDays throw from the constructor, so nothing is cached.
        final String ldowKey = firstDayOfWeek.toString() + minimalDays;
        WeekFields rules = (WeekFields) f.get(ldowKey);
        if (rules == null) {
            rules = new WeekFields(firstDayOfWeek, minimalDays);
            // putIfAbsent keeps whichever instance another thread stored first, and the second get
            // returns that one, so all callers share it.
            f.putIfAbsent(ldowKey, rules);
            rules = (WeekFields) f.get(ldowKey);
        }
        return rules;
    }

    public DayOfWeek c() {
        return a;
    }

    public int d() {
        return b;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof WeekFields) {
            return hashCode() == object.hashCode();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With day ordinals 0 to 6 and b limited to 1 to 7, each pair gets a distinct value from 1
        // to 49 (for example, ordinal 6 with b 1 gives 43). That is why equals can compare hash
        // codes.
        return a.ordinal() * 7 + b;
    }

    @Override
    public String toString() {
        return j$.time.a_2.a("WeekFields[").append(a).append(',').append(b).append(']').toString();
    }

    public TemporalField weekOfMonth() {
        return d;
    }
}
