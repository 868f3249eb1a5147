package ud

/**
 * In certain environments, some characters must be escaped - for example,
 * for HTML code the 'less-than' symbol must be escaped,
 * to not be interpreted as tag.
 */
enum class m_2 {

  /**
   * Returns the input unchanged.
   */
  PLAIN {
    override fun d(string: String): String = string
  },

  /**
   * Only angle brackets are escaped; ampersands and quotes pass through unchanged, so "a<b"
   * becomes "a&lt;b".
   */
  HTML {
    override fun d(string: String): String =
        string.replace("<", "&lt;")
            .replace(">", "&gt;")
  },

  ;

  abstract fun d(string: String): String

}
