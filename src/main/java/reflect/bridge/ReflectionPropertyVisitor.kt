/*
 * Turns a function or property descriptor into a reflection callable bound to the given container.
 * Functions map straight to KFunctionImpl. Properties are sorted by mutability and by how many
 * receivers they take, and a combination outside those cases throws UnsupportedReflectionError.
 */
package reflect.bridge

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies

internal open class ReflectionPropertyVisitor(private val container: KDeclarationContainerImpl) :
    DeclarationDescriptorVisitorEmptyBodies<KCallableImpl<*>, Unit>() {
    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): KCallableImpl<*> =
        KFunctionImpl(container, descriptor)

    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): KCallableImpl<*> {
        // Counts the dispatch and extension receivers that are present. For example, an extension
        // property declared inside a class has both, so it counts 2.
        val receivers = listOfNotNull(
            descriptor.dispatchReceiverParameter,
            descriptor.extensionReceiverParameter
        ).size

        // A var gets a mutable implementation and a val a read-only one, each with the arity that
        // matches the receiver count.
        if (descriptor.isVar) {
            when (receivers) {
                0 -> return KMutableProperty0Impl(container, descriptor)
                1 -> return KMutableProperty1Impl(container, descriptor)
                2 -> return KMutableProperty2Impl(container, descriptor)
            }
        } else {
            when (receivers) {
                0 -> return KProperty0Impl(container, descriptor)
                1 -> return KProperty1Impl(container, descriptor)
                2 -> return KProperty2Impl(container, descriptor)
            }
        }

        // Reached only when no branch above returned.
        throw UnsupportedReflectionError("Unsupported property: $descriptor")
    }
}
