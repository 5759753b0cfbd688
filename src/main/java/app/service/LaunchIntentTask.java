package app.service;

import android.content.Intent;

import com.welvora.app.Application;

import continuations.Continuation;
import coroutines.SuspendScope;
import functions.Function2;
import lang.Unit;
import settings.ProxyPrefs;
import suspending.SuspendLambda;
import suspension.CoroutineSingleton;

public final class LaunchIntentTask extends SuspendLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchIntentTask) create((Continuation) obj2, (SuspendScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new LaunchIntentTask(2, continuation);
    }

    /**
     * Finishes without suspending and returns an Intent for the launcher activity class stored in
     * the preferences, created with the application as context.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton state = CoroutineSingleton.COROUTINE_SUSPENDED;
        com.squareup.wire.x_2.P(obj);
        Application instance = Application.instance;
        Application application = io.sentry.config.a_2.p();
        Class activityClass = ProxyPrefs.getLauncherActivityClass();
        return new Intent(application, activityClass);
    }

    public LaunchIntentTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
