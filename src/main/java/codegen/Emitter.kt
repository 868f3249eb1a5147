/*
 * Contract for emitters rendering instances to source text with sorted imports.
 */
package codegen

interface Emitter<T : Any> {
    fun emit(instance: T, generateConstructor: (Any) -> String?): String
    fun sortImports(imports: List<String>): List<String>
    fun canEmit(obj: Any): Boolean
}
