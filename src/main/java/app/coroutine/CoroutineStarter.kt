@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block in the current thread within the thread context of [completion];
 * a failure before the first suspension resumes [completion] with it.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Unit {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread context elements are installed only around the synchronous part,
        // up to the first suspension.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            // Restored in finally so a throwing block still leaves the thread as it was before.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw completes the coroutine exceptionally and returns, so completion is
        // resumed exactly once.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // Completion is resumed here only for an immediate result; after a suspension the block
    // resumes it itself.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs the block in the current thread without interception;
 * a failure before the first suspension resumes [completion] with it.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineDirect(receiver: R, completion: Continuation<T>): Unit {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        // No thread context is installed here, unlike startCoroutineUnintercepted.
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [block] with this scope as completion and returns its result,
 * or [COROUTINE_SUSPENDED] when it suspended or still waits for children.
 */
internal fun <T, R> ScopeCoroutine<T>.invokeBlockWith(receiver: R, block: suspend R.() -> T): Any? =
    try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw is turned into a completed-exceptionally state so it passes through
        // makeCompletingOnce like any other result.
        CompletedExceptionally(e)
    }.let { result ->
        if (result !== COROUTINE_SUSPENDED) makeCompletingOnce(result).let { state ->
            when {
                // The block finished but children are still running, so the caller must suspend
                // until the scope completes.
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                // A failed final state, including one caused by a child, is rethrown to the
                // caller.
                state is CompletedExceptionally -> throw state.cause
                else -> state.unboxState()
            }
        }
        else COROUTINE_SUSPENDED
    }
