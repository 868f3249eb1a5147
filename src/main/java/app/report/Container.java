/*
 * Immutable holder of one TimeRange, created through Builder. The range defaults to null, and
 * getRange carries tag 1. DEFAULT_INSTANCE is the result of building with no setter called.
 */
package app.report;

public final class Container {
    private final TimeRange range;

    private static final Container DEFAULT_INSTANCE = new Builder().build();

    Container(TimeRange range) {
        this.range = range;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @v5.d_2(tag = 1)
    public TimeRange getRange() {
        return range;
    }

    public static final class Builder {
        private TimeRange range;

        Builder() {
            this.range = null;
        }

        public app.report.Container build() {
            return new Container(this.range);
        }

        public app.report.Container.Builder setRange(TimeRange range) {
            this.range = range;
            return this;
        }
    }
}
