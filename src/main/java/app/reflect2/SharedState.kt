package app.reflect2

import codegen.GeneratorState

/**
 * Holds the entry registry and the generator state.
 */
internal object SharedState {

    internal val registry = EntryRegistry()

    /**
     * A var, unlike registry, so the whole generator state can be swapped out.
     */
    internal var generatorState = GeneratorState()

}
