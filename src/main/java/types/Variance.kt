package types

/** Defines how type projections are related by the subtyping relation. */
public enum class Variance {
    /**
     * INVARIANT means no modifier; IN and OUT match Kotlin's in and out.
     */
    INVARIANT,
    IN,
    OUT;
}
