/*
 * Coroutine body that stops statistics collection in a VPN service's traffic notifier. It closes
 * the collector and cancels the loop job, but leaves the foreground notification and the receiver
 * registration in place.
 */
package app.service;

import com.welvora.app.bg.VPNService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VpnCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VPNService service;

    public VpnCleanupTask(VPNService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VpnCleanupTask task = (VpnCleanupTask) create(obj, (Continuation) obj2);
        // invokeSuspend's return value is discarded and Unit is returned, because the body has no
        // result of its own.
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VpnCleanupTask(this.service, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A failure from close or cancel is logged inside cancelCollection and does not reach this
        // coroutine.
        this.service.trafficNotifier.cancelCollection();
        return Unit.INSTANCE;
    }
}
