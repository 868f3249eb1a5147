package types

/**
 * Represents a callable entity.
 *
 * @param R the return type of this entity
 */
public interface Callable2<out R> {
    /**
     * The list of parameters that are needed to call this callable.
     */
    public val parameters: List<Parameter>

    /**
     * The name of this callable.
     */
    public val name: String

    /**
     * Performs the call to this callable.
     *
     * @param args The arguments to be passed into this callable, in order.
     */
    public fun call(vararg args: Any?): R
}
