package app.base

import sa.l_2

/**
 * Exposes a Boolean stream as an l_2.
 */
interface BooleanFlowProvider {
    fun getFlow(): l_2<Boolean>
}
