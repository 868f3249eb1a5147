package types

/**
 * A type that a classifier, parameter or projection stands for.
 */
public interface Type
