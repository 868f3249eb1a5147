/*
 * Acts as the declaration container when reflection reaches local functions, lambdas, local
 * variables or typealiases. Each member that looks up a class, constructors, functions or named
 * properties throws UnsupportedReflectionError through one shared helper.
 */
package reflect.bridge

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

// Container for local declarations: every lookup fails at runtime, except getLocalProperty, which finds nothing.
internal object LocalDeclarations : KDeclarationContainerImpl() {
    /**
     * The Nothing return type lets this call stand as the body of any override, whatever type that
     * override declares.
     */
    private fun unsupported(): Nothing =
        throw UnsupportedReflectionError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")

    override val jClass: Class<*>
        get() = unsupported()

    override val constructorDescriptors: Collection<ConstructorDescriptor>
        get() = unsupported()

    override fun getFunctions(name: Name): Collection<FunctionDescriptor> =
        unsupported()

    /**
     * Returns null for any index, so asking for a local property by index reports nothing instead
     * of throwing.
     */
    override fun getLocalProperty(index: Int): PropertyDescriptor? =
        null

    override fun getProperties(name: Name): Collection<PropertyDescriptor> =
        unsupported()
}
