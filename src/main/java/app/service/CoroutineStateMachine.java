package app.service;

import android.util.Log;

import com.welvora.core.api.v2.hcore.SystemInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ChannelIterator;

/**
 * The traffic loop's state: each SystemInfo sample from the core after the first updates the
 * notification with the speed since the sample before it.
 */
public final class CoroutineStateMachine {
    public final TrafficNotifier notifier;
    public final ChannelIterator samples;
    public SystemInfo previous;

    public CoroutineStateMachine(TrafficNotifier notifier, ChannelIterator samples) {
        this.notifier = notifier;
        this.samples = samples;
    }

    /**
     * Suspends for each sample; label 1 means a hasNext answer is waiting in the frame. Ends when
     * the stream ends, fails or is cancelled.
     */
    public static Object run(CoroutineStateMachine machine, Continuation continuation) {
        ResumeContinuation frame;
        if (continuation instanceof ResumeContinuation && (((ResumeContinuation) continuation).label & 0x80000000) != 0) {
            frame = (ResumeContinuation) continuation;
            frame.label -= 0x80000000;
            machine = frame.capturedStateMachine;
        } else {
            frame = new ResumeContinuation(machine, (ContinuationImpl) continuation);
        }
        Object result = frame.result;
        try {
            while (true) {
                if (frame.label == 1) {
                    ResultKt.throwOnFailure(result);
                    if (!((Boolean) result)) {
                        return Unit.INSTANCE;
                    }
                    SystemInfo current = (SystemInfo) machine.samples.next();
                    if (machine.previous != null) {
                        machine.notifier.updateTrafficNotification(machine.previous, current);
                    }
                    machine.previous = current;
                }
                frame.capturedStateMachine = machine;
                frame.label = 1;
                result = machine.samples.hasNext(frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        } catch (Exception e) {
            Log.d("notification", "SystemInfo stream ended: " + e);
            return Unit.INSTANCE;
        }
    }
}
