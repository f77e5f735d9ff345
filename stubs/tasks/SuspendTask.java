// Stand-in for Kotlin's coroutine SuspendLambda (renamed): a suspend block as a continuation
package tasks;

import continuations.Resumable;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SuspendTask implements Resumable {
    private final Resumable completion;

    public SuspendTask(Resumable completion) {
        this.completion = completion;
    }

    /** A fresh copy of this block that resumes {@code completion} when done. */
    public abstract Resumable create(Object value, Resumable completion);

    /** Runs the block's body with the resumed value; returns its result or COROUTINE_SUSPENDED. */
    public abstract Object execute(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = execute(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable t) {
            outcome = ResultKt.createFailure(t);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
