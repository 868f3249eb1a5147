/*
 * Receivers take data synchronously through accept and suspend in receive with an owner.
 */
package callback

interface Receiver {
    fun accept(data: Any)
    suspend fun receive(owner: Any)
}
