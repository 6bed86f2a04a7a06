package app.calendar.buddhist;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.time.LocalDate;
import app.time.LocalTime;
import app.time.temporal.ChronoField;
import app.time.temporal.TemporalAdjuster;
import app.time.temporal.TemporalField;
import app.time.temporal.TemporalUnit;
import app.time.temporal.UnsupportedTemporalTypeException;
import app.time.temporal.ValueRange;
import app.time.util.Preconditions;

/**
 * A date in the Thai Buddhist calendar system.
 * <p>
 * It delegates to an underlying ISO date, except that year and era are related by
 * {@code prolepticYear = isoYear + 543}.
 */
public final class ThaiBuddhistDate
        extends ChronoDateImpl<ThaiBuddhistDate> {

    /**
     * The underlying date.
     */
    private final LocalDate date;

    /**
     * Creates an instance from an ISO date.
     *
     * @param isoDate  the standard local date, validated not null
     */
    ThaiBuddhistDate(LocalDate isoDate) {
        Preconditions.requireNonNull(isoDate, "date");
        this.date = isoDate;
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the chronology of this date, which is the Thai Buddhist calendar system.
     *
     * @return the {@code ThaiBuddhistChronology} instance, not null
     */
    @Override
    public ThaiBuddhistChronology getChronology() {
        return ThaiBuddhistChronology.INSTANCE;
    }

    /**
     * Gets the era applicable at this date.
     *
     * @return the era, not null
     */
    @Override
    public ThaiBuddhistEra getEra() {
        return (ThaiBuddhistEra) super.getEra();
    }

    //-----------------------------------------------------------------------
    /**
     * Returns a copy of this date with the specified period added.
     *
     * @param amountToAdd  the amount to add
     * @param unit  the unit to add, not null
     * @return a date based on this date with the period added, not null
     */
    @Override
    public ThaiBuddhistDate plus(long amountToAdd, TemporalUnit unit) {
        return (ThaiBuddhistDate) super.plus(amountToAdd, unit);
    }

    /**
     * Returns a copy of this date with the specified period subtracted.
     *
     * @param amountToSubtract  the amount to subtract
     * @param unit  the unit to subtract, not null
     * @return a date based on this date with the period subtracted, not null
     */
    @Override
    public ThaiBuddhistDate minus(long amountToSubtract, TemporalUnit unit) {
        return (ThaiBuddhistDate) super.minus(amountToSubtract, unit);
    }

    @Override
    @SuppressWarnings("unchecked")
    ThaiBuddhistDate plusYears(long years) {
        return withDate(date.plusYears(years));
    }

    @Override
    @SuppressWarnings("unchecked")
    ThaiBuddhistDate plusMonths(long months) {
        return withDate(date.plusMonths(months));
    }

    @Override
    @SuppressWarnings("unchecked")
    ThaiBuddhistDate plusWeeks(long weeksToAdd) {
        return withDate(date.plusWeeks(weeksToAdd));
    }

    @Override
    @SuppressWarnings("unchecked")
    public ThaiBuddhistDate with(TemporalAdjuster adjuster) {
        return (ThaiBuddhistDate) super.with(adjuster);
    }

    //-------------------------------------------------------------------------
    @SuppressWarnings("unchecked")
    @Override
    public ThaiBuddhistDate with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            ChronoField f = (ChronoField) field;
            // Returning this when the value is unchanged keeps identity and skips the range checks
            // and the ISO round trip.
            if (getLong(f) == newValue) {
                return this;
            }
            switch (f) {
                case YEAR_OF_ERA:
                case YEAR:
                case ERA: {
                    // Year and era values are checked against the chronology range before any
                    // conversion, so an out-of-range year fails here rather than deep inside the
                    // ISO date.
                    int nvalue = getChronology().range(f).checkValidIntValue(newValue, f);
                    switch (f) {
                        case YEAR_OF_ERA:
                            // Year-of-era counts backwards before Buddhist year 1, so in that era
                            // 1 - value gives the proleptic year; 543 is then taken off to reach
                            // the ISO year. Example: year-of-era 600 in era 1 gives ISO year 57.
                            return withDate(date.withYear(((buddhistYear() < 1) ? 1 - nvalue : nvalue) - 543));
                        case YEAR:
                            return withDate(date.withYear(nvalue - 543));
                        case ERA:
                            // Switching era mirrors the year around 1: Buddhist year 10 becomes 1
                            // - 10 = -9, ISO year -552.
                            return withDate(date.withYear((1 - buddhistYear()) - 543));
                    }
                    break;
                }
                case PROLEPTIC_MONTH: {
                    getChronology().range(f).checkValidValue(newValue, f);
                    // Changing the proleptic month is done as a month offset, so day-of-month is
                    // adjusted by ISO month arithmetic when the target month is shorter.
                    return plusMonths(newValue - prolepticMonth());
                }
            }
            return withDate(date.with(field, newValue));
        }
        return field.adjustInto(this, newValue);
    }

    private int buddhistYear() {
        return date.getYear() + 543;
    }

    private long prolepticMonth() {
        // Months counted from Buddhist year 0, January: Buddhist year 2566, month 3 gives 2566 *
        // 12 + 2 = 30794.
        return buddhistYear() * 12L + date.getMonthValue() - 1;
    }

    //-----------------------------------------------------------------------
    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                ChronoField f = (ChronoField) field;
                switch (f) {
                    case DAY_OF_MONTH:
                    case DAY_OF_YEAR:
                    case ALIGNED_WEEK_OF_MONTH:
                        // These ranges depend on the actual month and year, such as 28 to 31 days
                        // or leap years, so the ISO date supplies them.
                        return date.range(field);
                    case YEAR_OF_ERA: {
                        ValueRange range = ChronoField.YEAR.range();
                        // Year-of-era has a different upper bound in each era. Before Buddhist
                        // year 1 it is derived from the ISO minimum year mirrored across 1; from
                        // year 1 on it is the ISO maximum plus 543.
                        long max = (buddhistYear() <= 0 ? -(range.getMinimum() + 543) + 1 : range.getMaximum() + 543);
                        return ValueRange.of(1, max);
                    }
                    default:
                        return getChronology().range(f);
                }
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field instanceof ChronoField) {
            switch ((ChronoField) field) {
                case YEAR_OF_ERA: {
                    int yoe = buddhistYear();
                    // Years at or below 0 map to a positive year-of-era: Buddhist year 0 is 1 and
                    // year -1 is 2.
                    return (yoe < 1 ? 1 - yoe : yoe);
                }
                case YEAR: return buddhistYear();
                // Era 0 covers Buddhist years below 1; era 1 covers the rest.
                case ERA: return (buddhistYear() < 1 ? 0 : 1);
                case PROLEPTIC_MONTH: return prolepticMonth();
            }
            // Fields that are not year-related are identical to ISO and are read straight from the
            // underlying date.
            return date.getLong(field);
        }
        return field.getFrom(this);
    }

    //-----------------------------------------------------------------------
    /**
     * Combines this date with a time to create a {@code ChronoDateTime}.
     *
     * @param time  the time to combine with, not null
     * @return the local date-time formed from this date and the specified time, not null
     */
    @Override
    public final ChronoDateTime<ThaiBuddhistDate> atTime(LocalTime time) {
        return (ChronoDateTime<ThaiBuddhistDate>) super.atTime(time);
    }

    @Override
    public long toEpochDay() {
        return date.toEpochDay();
    }

    //-----------------------------------------------------------------------

    void writeDate(DataOutput out) throws IOException {
        // YEAR is written in the proleptic Buddhist form, and readDate rebuilds the date through
        // the chronology with the same value.
        out.writeInt(get(ChronoField.YEAR));
        out.writeByte(get(ChronoField.MONTH_OF_YEAR));
        out.writeByte(get(ChronoField.DAY_OF_MONTH));
    }

    static ChronoLocalDate readDate(DataInput in) throws IOException {
        int year = in.readInt();
        // Month and day are written as single bytes, which is enough because their values fit in a
        // signed byte.
        int month = in.readByte();
        int dayOfMonth = in.readByte();
        return ThaiBuddhistChronology.INSTANCE.date(year, month, dayOfMonth);
    }

    //-----------------------------------------------------------------------
    private ThaiBuddhistDate withDate(LocalDate newDate) {
        // Reuses this instance when the ISO date is unchanged, so no-op operations return the same
        // object.
        return (newDate.equals(this.date) ? this : new ThaiBuddhistDate(newDate));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ThaiBuddhistDate) {
            ThaiBuddhistDate otherDate = (ThaiBuddhistDate) obj;
            return date.equals(otherDate.date);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The chronology id is mixed in so that the hash differs from the hash of the bare ISO
        // date.
        return getChronology().getId().hashCode() ^ date.hashCode();
    }

    //-----------------------------------------------------------------------
    /**
     * Replaces this date with its serialized form (type 7) when serializing.
     *
     * @return the instance replacing this date, not null
     */
    private Object writeReplace() {
        // Serialization goes through the SerializedDate form tagged 7 instead of the default field
        // layout.
        return new SerializedDate((byte) 7, this);
    }

}
