/*
 * Merges the member scopes of several Kotlin types into one scope and narrows function, variable
 * and descriptor lookups with selectMostSpecificInEachOverridableGroup. create builds the merged
 * scope through ScopeSets and ScopeFactory, and wraps it only when more than one scope takes part.
 */
package member.scope

import ad.Location
import je.KotlinType
import rd.Name
import re.ScopeSets
import sc.CallableDescriptor
import sc.DeclarationDescriptor
import sc.SimpleFunctionDescriptor
import sc.VariableDescriptor
import vd.selectMostSpecificInEachOverridableGroup

/**
 * Scope that combines the member scopes of several types.
 */
class ChainedMemberScope private constructor(
    private val message: String,
    private val scope: MemberScope
) : AbstractMemberScope() {

    companion object {
        @JvmStatic
        fun create(message: String, types: Collection<KotlinType>): MemberScope {
            val memberScopes =
                ScopeSets.from(types.map { it.memberScope })
            val resultScope = ScopeFactory.create(message, memberScopes)

            // With one scope or none, there is nothing to narrow, so resultScope is returned bare;
            // two types yielding two scopes get the wrapper.
            return if (memberScopes.size <= 1) resultScope
            else ChainedMemberScope(message, resultScope)
        }
    }

    override fun getContributedFunctions(name: Name, location: Location): Collection<SimpleFunctionDescriptor> {
        return super.getContributedFunctions(name, location).selectMostSpecificInEachOverridableGroup { this }
    }

    override fun getContributedVariables(name: Name, location: Location): Collection<VariableDescriptor> {
        return super.getContributedVariables(name, location).selectMostSpecificInEachOverridableGroup { this }
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> {
        val descriptors = super.getContributedDescriptors(kindFilter, nameFilter)

        // Non-callables skip the narrowing and are appended after the callables, so [f, SomeClass,
        // g] comes back as the narrowed f and g followed by SomeClass.
        val (callables, others) = descriptors.partition { it is CallableDescriptor }

        // The cast holds because partition put only CallableDescriptor elements into callables.
        @Suppress("UNCHECKED_CAST")
        return (callables as List<CallableDescriptor>).selectMostSpecificInEachOverridableGroup { this } + others
    }

    override fun getResolvedScope(): MemberScope = scope
}
