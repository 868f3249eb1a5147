@file:JvmName("b_2")

package ub

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Delegates to the standard library's intrinsics so callers here need not reference them directly.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> a(
    transform: Function2<R, Continuation<T>, Any?>,
    arg: R,
    completion: Continuation<T>
): Continuation<Unit> =
    (transform as suspend R.() -> T).createCoroutineUnintercepted(arg, completion)

fun <T> b(value: Continuation<T>): Continuation<T> = value.intercepted()

fun c(): Any = COROUTINE_SUSPENDED
