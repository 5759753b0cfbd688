package app.service;

import com.welvora.app.bg.VPNService;

import continuations.Continuation;
import coroutines.SuspendScope;
import functions.Function2;
import lang.Unit;
import suspending.SuspendLambda;
import suspension.CoroutineSingleton;

public final class VpnCleanupTask extends SuspendLambda implements Function2 {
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
        SuspendScope scope = (SuspendScope) obj;
        VpnCleanupTask task = (VpnCleanupTask) create((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new VpnCleanupTask(this.service, continuation);
    }

    /**
     * Finishes without suspending. It only stops the traffic collection of the service's notifier.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton state = CoroutineSingleton.COROUTINE_SUSPENDED;
        com.squareup.wire.x_2.P(obj);
        this.service.trafficNotifier.cancelCollection();
        return Unit.INSTANCE;
    }
}
