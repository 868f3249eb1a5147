package types

/**
 * A classifier with a simple and a qualified name.
 */
public interface Classifier<T> : Annotated, Type {
    /**
     * The simple name of this classifier.
     */
    public val simpleName: String
    /**
     * The qualified name of this classifier.
     */
    public val qualifiedName: String

    /**
     * The value held by this classifier.
     */
    public val type: T

    /**
     * The type projections of this classifier.
     */
    public val arguments: List<TypeProjection>
}
