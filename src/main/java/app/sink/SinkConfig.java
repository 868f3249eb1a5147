package app.sink;

/**
 * The settings a sink is created with; the disabled sink ignores them.
 */
public final class SinkConfig {
}
