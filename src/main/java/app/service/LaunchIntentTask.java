/*
 * Coroutine body that builds an Intent aimed at the launcher activity class stored in proxy
 * preferences, with the application as context. invoke makes a fresh instance through create and
 * runs it at once with Unit.
 */
package app.service;

import android.content.Intent;

import com.welvora.app.Application;
import com.welvora.app.ContextHelpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import settings.ProxyPrefs;

public final class LaunchIntentTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arity 2 matches Function2: the first argument is ignored and the second is the
        // continuation.
        return ((LaunchIntentTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchIntentTask(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure, it is rethrown before any work.
        ResultKt.throwOnFailure(obj);
        Application application = ContextHelpers.getApplication();
        // The target class is read on each run, so the Intent follows the current setting.
        Class activityClass = ProxyPrefs.getLauncherActivityClass();
        return new Intent(application, activityClass);
    }

    public LaunchIntentTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
