/*
 * Immutable pair of a start and a length, both longs defaulting to 0, created through Builder.
 * getStart carries tag 1 and getLength tag 2.
 */
package app.report;

public final class Span {
    private final long start;

    private final long length;

    private static final Span DEFAULT_INSTANCE = new Builder().build();

    Span(long start, long length) {
        this.start = start;
        this.length = length;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @v5.d_2(tag = 2)
    public long getLength() {
        return length;
    }

    @v5.d_2(tag = 1)
    public long getStart() {
        return start;
    }

    public static final class Builder {
        private long start;

        private long length;

        Builder() {
            this.start = 0L;
            this.length = 0L;
        }

        public app.report.Span build() {
            return new Span(this.start, this.length);
        }

        /**
         * Any long is accepted, including negative values, and nothing checks the length against
         * the start or whether start plus length overflows a long.
         */
        public app.report.Span.Builder setLength(long length) {
            this.length = length;
            return this;
        }

        public app.report.Span.Builder setStart(long start) {
            this.start = start;
            return this;
        }
    }
}
