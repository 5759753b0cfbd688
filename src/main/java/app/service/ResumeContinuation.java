/*
 * Continuation that carries a coroutine's saved state (label, result, captured state machine)
 * between suspensions and passes control back to CoroutineStateMachine.run when resumed.
 */
package app.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public CoroutineStateMachine capturedStateMachine;
    public Object result;
    public int label;
    public final CoroutineStateMachine stateMachine;

    public ResumeContinuation(CoroutineStateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering run, which reads it from this object.
        this.label |= 0x80000000;
        return CoroutineStateMachine.run(this.stateMachine, this);
    }
}
