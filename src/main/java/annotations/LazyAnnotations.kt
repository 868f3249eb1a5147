/*
 * Views an annotation owner as a tc.c_2 collection: each owner entry is converted by a function
 * built once per instance from the context, and cd.c_2.a supplies the fallback or extra entry.
 */
package annotations

class LazyAnnotations(
    private val context: ed.h_2,
    private val annotationOwner: id.d_2,
    private val ignoreExternal: Boolean = false
) : tc.g_2 {

    private val annotations = context.a().u().a<id.a_2, tc.c_2?> {
            annotation -> cd.c_2.e(annotation, context, ignoreExternal)
    }

    override fun g(fqName: rd.c_2): tc.c_2? =
        annotationOwner.g(fqName)?.let(annotations) ?: cd.c_2.a(fqName, annotationOwner, context)

    override fun isEmpty(): Boolean =
        annotationOwner.annotations.isEmpty() && !annotationOwner.k()


    /**
     * Owner entries come first, followed by the single cd.c_2.a result, and nulls from either
     * source are dropped.
     */
    override fun iterator(): Iterator<tc.c_2> =
        annotationOwner.annotations.asSequence().mapNotNull(annotations)
            .plus(cd.c_2.a(pc.k_2.a_2.y, annotationOwner, context))
            .filterNotNull()
            .iterator()
}
