/*
 * Turns a TemporalAccessor into text by wrapping it, together with this formatter, in a
 * DateTimePrintContext and handing that context and a StringBuilder to the object in field a. Each
 * instance also carries a locale, a DecimalStyle, an optional chronology and an optional zone. The
 * static initializer assembles formatters with DateTimeFormatterBuilder and embeds ISO_LOCAL_DATE,
 * distantIso, localIso and isoZoned into later builders through x.a, so each one must be finished
 * before any builder that takes it. ISO_LOCAL_DATE and f are published as public static fields.
 */
package j$.time.format;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class DateTimeFormatter {

    public static final DateTimeFormatter ISO_LOCAL_DATE;
    public static final DateTimeFormatter f;

    static {
        // Each section below starts a new builder in x and ends with x.u. ISO_LOCAL_DATE has to be
        // assigned in this first section because later sections pass it to x.a, and Java rejects
        // reading a blank static final before it is assigned.
        DateTimeFormatterBuilder x;
        x = new DateTimeFormatterBuilder();
        x.l(j$.time.temporal.ChronoField.YEAR, 4, 10, 5);
        x.e('-');
        x.k(j$.time.temporal.ChronoField.MONTH_OF_YEAR, 2);
        x.e('-');
        x.k(j$.time.temporal.ChronoField.DAY_OF_MONTH, 2);
        ISO_LOCAL_DATE = x.u(1, j$.time.chrono.IsoChronology.a);

        x = new DateTimeFormatterBuilder();
        x.p();
        x.a(ISO_LOCAL_DATE);
        x.h();
        x.u(1, j$.time.chrono.IsoChronology.a);
        x = new DateTimeFormatterBuilder();
        x.p();
        x.a(ISO_LOCAL_DATE);
        x.o();
        x.h();
        x.u(1, j$.time.chrono.IsoChronology.a);

        x = new DateTimeFormatterBuilder();
        x.k(j$.time.temporal.ChronoField.HOUR_OF_DAY, 2);
        x.e(':');
        x.k(j$.time.temporal.ChronoField.MINUTE_OF_HOUR, 2);
        x.o();
        x.e(':');
        x.k(j$.time.temporal.ChronoField.SECOND_OF_MINUTE, 2);
        x.o();
        x.b(j$.time.temporal.ChronoField.NANO_OF_SECOND, 0, 9, true);
        // distantIso is built from HOUR_OF_DAY, MINUTE_OF_HOUR, SECOND_OF_MINUTE and
        // NANO_OF_SECOND, with ':' characters between the first three. It is embedded below, both
        // on its own and after ISO_LOCAL_DATE inside localIso.
        DateTimeFormatter distantIso = x.u(1, null);
        x = new DateTimeFormatterBuilder();
        x.p();
        x.a(distantIso);
        x.h();
        x.u(1, null);
        x = new DateTimeFormatterBuilder();
        x.p();
        x.a(distantIso);
        x.o();
        x.h();
        x.u(1, null);

        x = new DateTimeFormatterBuilder();
        x.p();
        x.a(ISO_LOCAL_DATE);
        x.e('T');
        x.a(distantIso);
        // localIso places a 'T' between ISO_LOCAL_DATE and distantIso. isoZoned wraps localIso
        // again, and the two are embedded in the two bracketed builders that follow.
        DateTimeFormatter localIso = x.u(1, j$.time.chrono.IsoChronology.a);
        x = new DateTimeFormatterBuilder();
        x.p();
        x.a(localIso);
        x.h();
        DateTimeFormatter isoZoned = x.u(1, j$.time.chrono.IsoChronology.a);

        x = new DateTimeFormatterBuilder();
        x.a(isoZoned);
        x.o();
        x.e('[');
        x.q();
        x.m();
        x.e(']');
        x.u(1, j$.time.chrono.IsoChronology.a);

        x = new DateTimeFormatterBuilder();
        x.a(localIso);
        x.o();
        x.h();
        x.o();
        x.e('[');
        x.q();
        x.m();
        x.e(']');
        x.u(1, j$.time.chrono.IsoChronology.a);

        x = new DateTimeFormatterBuilder();
        x.p();
        x.l(j$.time.temporal.ChronoField.YEAR, 4, 10, 5);
        x.e('-');
        x.k(j$.time.temporal.ChronoField.DAY_OF_YEAR, 3);
        x.o();
        x.h();
        x.u(1, j$.time.chrono.IsoChronology.a);

        x = new DateTimeFormatterBuilder();
        x.p();
        x.l(j$.time.temporal.IsoFields.c, 4, 10, 5);
        x.f("-W");
        x.k(j$.time.temporal.IsoFields.b, 2);
        x.e('-');
        x.k(j$.time.temporal.ChronoField.DAY_OF_WEEK, 1);
        x.o();
        x.h();
        x.u(1, j$.time.chrono.IsoChronology.a);

        x = new DateTimeFormatterBuilder();
        x.p();
        x.c();
        f = x.u(1, null);

        x = new DateTimeFormatterBuilder();
        x.p();
        x.k(j$.time.temporal.ChronoField.YEAR, 4);
        x.k(j$.time.temporal.ChronoField.MONTH_OF_YEAR, 2);
        x.k(j$.time.temporal.ChronoField.DAY_OF_MONTH, 2);
        x.o();
        x.g("+HHMMss", "Z");
        x.u(1, j$.time.chrono.IsoChronology.a);

        // The maps pair DAY_OF_WEEK values 1 to 7 (1 is Monday in ISO numbering) and MONTH_OF_YEAR
        // values 1 to 12 with three-letter English names. They are handed to x.i together with
        // those fields in the last builder.
        HashMap<Long, String> dow = new HashMap<>();
        dow.put(1L, "Mon");
        dow.put(2L, "Tue");
        dow.put(3L, "Wed");
        dow.put(4L, "Thu");
        dow.put(5L, "Fri");
        dow.put(6L, "Sat");
        dow.put(7L, "Sun");
        HashMap<Long, String> moy = new HashMap<>();
        moy.put(1L, "Jan");
        moy.put(2L, "Feb");
        moy.put(3L, "Mar");
        moy.put(4L, "Apr");
        moy.put(5L, "May");
        moy.put(6L, "Jun");
        moy.put(7L, "Jul");
        moy.put(8L, "Aug");
        moy.put(9L, "Sep");
        moy.put(10L, "Oct");
        moy.put(11L, "Nov");
        moy.put(12L, "Dec");

        x = new DateTimeFormatterBuilder();
        x.p();
        x.r();
        x.o();
        x.i(j$.time.temporal.ChronoField.DAY_OF_WEEK, dow);
        x.f(", ");
        x.n();
        x.l(j$.time.temporal.ChronoField.DAY_OF_MONTH, 1, 2, 4);
        x.e(' ');
        x.i(j$.time.temporal.ChronoField.MONTH_OF_YEAR, moy);
        x.e(' ');
        x.k(j$.time.temporal.ChronoField.YEAR, 4);
        x.e(' ');
        x.k(j$.time.temporal.ChronoField.HOUR_OF_DAY, 2);
        x.e(':');
        x.k(j$.time.temporal.ChronoField.MINUTE_OF_HOUR, 2);
        x.o();
        x.e(':');
        x.k(j$.time.temporal.ChronoField.SECOND_OF_MINUTE, 2);
        x.n();
        x.e(' ');
        x.g("+HHMM", "GMT");
        // Unlike every other build in this block, this one passes 2 rather than 1 to x.u.
        x.u(2, j$.time.chrono.IsoChronology.a);
    }
    /**
     * Holds the constructor's printerParser. a() prints through its b method, f() delegates to its
     * a method, and toString() uses its text.
     */
    private final f_2 a;
    private final Locale b;

    private final DecimalStyle c;
    /**
     * d and e are stored without a null check, so b() and e() may return null.
     */
    private final j$.time.chrono.Chronology d;

    private final j$.time.ZoneId e;

    /**
     * Creates a DateTimePrintContext over temporal and this formatter and passes it, with a
     * StringBuilder of initial capacity 32, to a.b. It returns what the buffer then holds, and an
     * IOException from a.b surfaces as an unchecked DateTimeException with the same message and
     * cause.
     */
    public String a(j$.time.temporal.TemporalAccessor temporal) {
        StringBuilder buf = new StringBuilder(32);
        try {
            // keeps the IOException handler below valid
            if (false) {
                throw (IOException) null;
            }
            DateTimePrintContext context = new DateTimePrintContext(temporal, this);
            a.b(context, buf);

        } catch (IOException ex) {
            throw new j$.time.DateTimeException(ex.getMessage(), ex);
        }
        return buf.toString();
    }

    /**
     * Throws NullPointerException for a null printerParser, locale or decimalStyle, and also for a
     * resolverStyle of 0. chrono and zone are accepted as null.
     */
    DateTimeFormatter(f_2 printerParser, Locale locale, DecimalStyle decimalStyle, int resolverStyle, Set set, j$.time.chrono.Chronology chrono, j$.time.ZoneId zone) {
        Objects.requireNonNull(printerParser, "printerParser");
        this.a = printerParser;
        Objects.requireNonNull(locale, "locale");
        this.b = locale;
        Objects.requireNonNull(decimalStyle, "decimalStyle");
        this.c = decimalStyle;
        if (resolverStyle == 0) {
            throw new NullPointerException("resolverStyle");
        }
        this.d = chrono;
        this.e = zone;
    }

    public j$.time.chrono.Chronology b() {
        return d;
    }

    public DecimalStyle c() {
        return c;
    }

    public Locale d() {
        return b;
    }

    public j$.time.ZoneId e() {
        return e;
    }

    f_2 f(boolean optional) {
        return a.a(optional);
    }

    @Override
    public String toString() {
        String pattern = a.toString();
        // Text starting with '[' is returned whole, and any other text loses its first and last
        // characters, so '(abc)' becomes 'abc'. Text shorter than two characters that does not
        // start with '[' makes substring throw StringIndexOutOfBoundsException.
        return pattern.startsWith("[") ? pattern : pattern.substring(1, pattern.length() - 1);
    }
}
