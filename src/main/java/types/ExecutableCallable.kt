package types

/**
 * Represents a callable entity that is also a function.
 *
 * @param R the return type of this entity
 */
public interface ExecutableCallable<out R> : Callable2<R>, Function<R>
