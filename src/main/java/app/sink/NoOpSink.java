/*
 * A sink that does nothing: create ignores its arguments and returns one shared disabled instance,
 * and close is empty.
 */
package app.sink;

import java.io.Closeable;

public final class NoOpSink implements Closeable {
    private static final NoOpSink DISABLED = new NoOpSink(false, null);

    private NoOpSink(boolean enabled, SinkPolicy policy) {

    }

    public static NoOpSink create(boolean enabled, final SinkConfig sinkConfig) {
        return DISABLED;
    }

    @Override
    public final void close() {

    }
}
