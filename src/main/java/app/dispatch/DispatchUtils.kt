/*
 * Extension helpers over kotlinx.coroutines internals, which the suppression makes reachable: they
 * read a finished DispatchedTask's stored state and resume a continuation with it as a Result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * True only for 1 and 2; every other value gives false.
 */
internal fun Int.isDispatchMode(): Boolean =
    this == 1 || this == 2

// Resumes the delegate with the task's result; in dispatch mode the thread context is swapped around the call.
internal fun <T> DispatchedTask<T>.dispatchResume(delegate: Continuation<in T>, useMode: Boolean) {
    // The state is taken once and then read for both the exception and the success value.
    val state: Any? = this.takeState()
    val exception: Throwable? = this.getExceptionalResult(state)

    val result: Result<T> =
        if (exception != null) Result.failure(exception)
        else Result.success(this.getSuccessfulResult(state))


    if (useMode) {
        // If useMode is true and the delegate is not a DispatchedContinuation, this cast throws
        // ClassCastException.
        val delegation = delegate as DispatchedContinuation<T>

        val context = delegation.context
        val oldState = updateThreadContext(context, delegation.countOrElement)

        try {
            delegation.continuation.resumeWith(result)
        } finally {
            // This runs in finally, so the thread context is restored even when resumeWith throws.
            restoreThreadContext(context, oldState)
        }
    } else {
        delegate.resumeWith(result)
    }
}
