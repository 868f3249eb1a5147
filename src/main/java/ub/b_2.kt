@file:JvmName("b_2")

package ub

import bc.p_2

/**
 * Delegates to c_2 so callers here need not reference it directly.
 */
fun <R, T> a(
    transform: p_2<R, tb.d_2<T>, Any?>,
    arg: R,
    completion: tb.d_2<T>
): tb.d_2<Unit> =
    c_2.a(transform, arg, completion)

fun <T> b(value: tb.d_2<T>): tb.d_2<T> = c_2.b(value)

fun c(): Any = d_2.c()
