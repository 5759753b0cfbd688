/*
 * Runs as a coroutine that opens the core's GetSystemInfo gRPC stream over cleartext HTTP/2 and
 * feeds its replies to CoroutineStateMachine. Label 0 builds the client, starts the call in the
 * scope passed as the receiver, gives the notifier a handle that can cancel it, and sends one
 * Empty request. Label 1 resumes after that send if it suspended. Both then close the request side
 * and hand the reply iterator to the state machine, whose result is returned at label 2.
 */
package app.service;

import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcStreamingCall;
import com.welvora.core.api.v2.hcommon.Empty;
import com.welvora.core.api.v2.hcore.GrpcCoreClient;

import java.util.Collections;

import collect.CollectorHandle;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.SendChannel;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okio.ByteString;
import settings.ProxyPrefs;

/**
 * The traffic loop: opens the core's GetSystemInfo stream and hands its samples to
 * CoroutineStateMachine.
 */
public final class SystemInfoLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrafficNotifier notifier;
    /**
     * Holds the CoroutineScope until label 0 runs, then the Pair of request and reply channels so
     * label 1 can find them after suspending.
     */
    public Object L$0;
    public int label;

    public SystemInfoLoop(TrafficNotifier notifier, Continuation continuation) {
        super(2, continuation);
        this.notifier = notifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SystemInfoLoop) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SystemInfoLoop loop = new SystemInfoLoop(this.notifier, continuation);
        loop.L$0 = obj;
        return loop;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        Pair channels;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                OkHttpClient okHttpClient = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.H2_PRIOR_KNOWLEDGE)).build();
                GrpcClient grpcClient = new GrpcClient.Builder().client(okHttpClient).baseUrl(ProxyPrefs.getCoreAddress()).build();
                GrpcStreamingCall call = new GrpcCoreClient(grpcClient).GetSystemInfo();
                // executeIn starts the call in the given scope and returns the send channel first
                // and the receive channel second.
                channels = call.executeIn((CoroutineScope) this.L$0);
                this.notifier.statsCollector = new CollectorHandle(call);
                this.L$0 = channels;
                this.label = 1;
                if (((SendChannel) channels.getFirst()).send(new Empty(ByteString.EMPTY), this) == state) {
                    return state;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                channels = (Pair) this.L$0;
                break;
            case 2:
                ResultKt.throwOnFailure(obj);
                return obj;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ((SendChannel) channels.getFirst()).close(null);
        // Label 2 is set before the state machine runs, so a resumption after it suspends goes
        // straight to case 2 and returns its result.
        this.label = 2;
        return CoroutineStateMachine.run(new CoroutineStateMachine(this.notifier, ((ReceiveChannel) channels.getSecond()).iterator()), this);
    }
}
