package app.sink;

/**
 * How a sink writes; the disabled sink takes none.
 */
public final class SinkPolicy {
}
