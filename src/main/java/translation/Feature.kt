/*
 * Names a translation group whose prefix selects the translation ids belonging to it.
 */
package translation

enum class Feature(val prefix: String) {
    DEREGISTRATION("deregistration")
}
