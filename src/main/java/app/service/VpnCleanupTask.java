package app.service;

import com.welvora.app.bg.VPNService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VpnCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VPNService service;

    public VpnCleanupTask(VPNService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    /**
     * Creates a fresh instance for the given continuation, runs it straight away and always
     * returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        VpnCleanupTask task = (VpnCleanupTask) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VpnCleanupTask(this.service, continuation);
    }

    /**
     * Finishes without suspending. It only stops the traffic collection of the service's notifier.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.service.trafficNotifier.cancelCollection();
        return Unit.INSTANCE;
    }
}
