package codegen

/**
 * State of one code generation run; SharedState swaps it out whole.
 */
class GeneratorState
