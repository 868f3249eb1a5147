/*
 * Immutable pair of longs for a start and an end, both 0 by default, created through Builder.
 * getStart carries tag 1 and getEnd tag 2.
 */
package app.report;

public final class TimeRange {
    private final long start;

    private final long end;

    private static final TimeRange DEFAULT_INSTANCE = new Builder().build();

    TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @v5.d_2(tag = 1)
    public long getStart() {
        return start;
    }

    @v5.d_2(tag = 2)
    public long getEnd() {
        return end;
    }

    public static final class Builder {
        private long start;

        private long end;

        Builder() {
            this.start = 0L;
            this.end = 0L;
        }

        /**
         * No ordering is enforced, so a range whose end lies before its start, such as start 10
         * and end 5, builds without error.
         */
        public app.report.TimeRange build() {
            return new TimeRange(this.start, this.end);
        }

        public app.report.TimeRange.Builder setEnd(long end) {
            this.end = end;
            return this;
        }

        public app.report.TimeRange.Builder setStart(long start) {
            this.start = start;
            return this;
        }
    }
}
