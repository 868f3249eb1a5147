package ud

// Whether arguments are rendered, and whether empty arguments still get parentheses.
enum class a_2(
    @get:JvmName("d") val f: Boolean = false,
    @get:JvmName("f") val g: Boolean = false
) {

  /**
   * Renders neither arguments nor parentheses.
   */
  NO_ARGUMENTS,
  UNLESS_EMPTY(true),
  /**
   * Keeps parentheses even when the argument list is empty.
   */
  ALWAYS_PARENTHESIZED(g = true, f = true),

}
