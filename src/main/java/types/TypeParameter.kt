package types

/**
 * A type parameter with upper bounds and a variance.
 */
public interface TypeParameter : Type {
    /**
     * The name of this type parameter.
     */
    public val name: String

    /**
     * List of [TypeProjection] instances that represent the upper bounds on given type parameter.
     */
    public val upperBounds: List<TypeProjection>

    /** Represents the declaration-site variance of this type parameter */
    public val variance: Variance
}
