package types

/**
 * Represents a type projection.
 */
public interface TypeProjection {
    /**
     * The [Type] that this projection refers to.
     */
    public val type: Type
}
