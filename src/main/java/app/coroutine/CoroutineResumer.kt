@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes [continuation] with [e] as failure and rethrows [e].
 */
private fun resumeWithException(continuation: Continuation<*>, e: Throwable): Unit {
    // The failure goes to the continuation first, then is rethrown so the caller that started the
    // coroutine also sees it.
    continuation.resumeWith(Result.failure(e)).also { throw e }
}

/**
 * Creates the coroutine for this block and starts it through its interceptor in a cancellable way.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null ): Unit {
    try {
        // The block is created unintercepted, then wrapped by its dispatcher, so the first step
        // runs on the interceptor's thread rather than inline.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        // A throw here means the start itself failed, so completion is resumed with that error
        // instead of being left waiting forever.
        resumeWithException(completion, e)
    }
}

/**
 * Resumes this already created coroutine through its interceptor; a failure is reported to [caller].
 */
internal fun Continuation<Unit>.resumeWithUnit(caller: Continuation<*>): Unit {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The error goes to caller, not to this continuation, because this coroutine may never
        // have started running.
        resumeWithException(caller, e)
    }
}
