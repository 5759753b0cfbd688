/*
 * A single Function2 whose behavior is chosen by id. With 0 it calls the target Method on a
 * builder with the value, and with 1 it assigns the target Field on the builder. Any other id runs
 * one counting step over a coroutine context element, checking a SafeCollector's emission context
 * against its collect context. The target's type must match the id, or the cast throws
 * ClassCastException.
 */
package app.grpc;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ReflectiveSetter implements Function2 {
    public final int id;
    /**
     * Holds a Method, a Field or a SafeCollector, depending on id.
     */
    public final Object target;

    public ReflectiveSetter(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            switch (this.id) {
                case 0: {
                    FieldBuilder builder = (FieldBuilder) obj;
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    ((Method) this.target).invoke(builder, obj2);
                    return Unit.INSTANCE;
                }
                case 1: {
                    FieldBuilder builder = (FieldBuilder) obj;
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    ((Field) this.target).set(builder, obj2);
                    return Unit.INSTANCE;
                }
                default: {
                    int count = (Integer) obj;
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    CoroutineContext.Key key = element.getKey();
                    // The element under the same key in the collector's context, or null if that
                    // context has none.
                    CoroutineContext.Element collectElement = ((SafeCollector) this.target).collectContext.get(key);
                    int result;
                    if (key == Job.Key) {
                        Job collectJob = (Job) collectElement;
                        Job emissionJob = (Job) element;
                        // Walk up through scope coroutines until the collector's job or another job is reached.
                        while (true) {
                            Job parent = null;
                            if (emissionJob == null) {
                                emissionJob = null;
                                break;
                            }
                            if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                                break;
                            }
                            ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
                            ChildHandle handle = scopeCoroutine.getParentHandle$kotlinx_coroutines_core();
                            if (handle != null) {
                                parent = handle.getParent();
                            }
                            emissionJob = parent;
                        }
                        // The check passes only if the walk reached the collector's job. For
                        // example, a scope coroutine whose parent is the collector's job passes,
                        // while a job from a separately launched coroutine fails.
                        if (emissionJob != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionJob + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // With a count of 3 and a matching Job the result is 4. If the collector
                        // context has no Job, both sides end as null and the count stays at 3.
                        result = collectJob != null ? count + 1 : count;
                    } else {
                        // For other keys, an identical element raises the count by one, so 2
                        // becomes 3. Any other element gives Integer.MIN_VALUE.
                        result = element != collectElement ? Integer.MIN_VALUE : count + 1;
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
