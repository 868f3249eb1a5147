package types

/**
 * Represents a parameter of a function or a property.
 */
public interface Parameter {
    /** Represents the kind of a callable parameter. */
    public enum class ParameterKind { INSTANCE, EXTENSION_RECEIVER, VALUE }

    /**
     * `true` if this parameter is declared optional.
     */
    public val isOptional: Boolean

    /**
     * The name of this parameter.
     */
    public val name: String
}
