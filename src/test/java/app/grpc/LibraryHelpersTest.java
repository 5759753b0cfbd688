/*
 * Unit tests that pin small helpers down by direct calls. ImmutableList copies its source and
 * rejects mutation, and SanitizerFunction matches Wire's Internal.sanitize. ReflectiveSetter and
 * NetworkChangeHandler each pick their behavior from an integer selector given to the constructor,
 * and MessageCodec builds its adapter lazily. B, Keyed and Codec are minimal implementations the
 * tests pass in.
 */
package app.grpc;

import static org.junit.Assert.*;

import builders.ListBuilder;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.internal.Internal;
import com.welvora.core.api.v2.hcommon.Empty;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jobs.KeyedElement;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;
import org.junit.Test;

public class LibraryHelpersTest {
    /**
     * Lets the test tell which path ReflectiveSetter took: set() writes viaMethod, while direct
     * field access writes field.
     */
    public static class B implements FieldBuilder {
        public Object field, viaMethod;
        public void set(Object v) { viaMethod = v; }
    }

    static class Keyed extends AbstractCoroutineContextElement implements KeyedElement {
        /**
         * Each Keyed gets its own anonymous key object, so two instances do not share a context
         * slot.
         */
        Keyed() { super(new CoroutineContext.Key<Keyed>() {}); }
    }

    static class Codec extends MessageCodec {
        /**
         * Counts wireAdapter calls so the test can see how often the adapter is created.
         */
        int calls;
        public ProtoAdapter wireAdapter() { calls++; return Empty.ADAPTER; }
        /**
         * The remaining abstract members return null or do nothing; only wireAdapter is exercised.
         */
        public Object fromBuilder(FieldBuilder b) { return null; }
        public Object toWire(Object a) { return null; }
        public void setField(FieldBuilder b, Object v) {}
        public void addItem(Object l, Object i) {}
    }

    @Test
    @SuppressWarnings("unchecked")
    public void immutableListIsReadOnlyCopy() {
        List<String> src = new ArrayList<>(Arrays.asList("a", "b"));
        // src is changed after the copy and the list still holds a and b, so ImmutableList copied
        // its source rather than wrapping it.
        List<String> list = new ImmutableList(src);
        src.set(0, "z");
        src.add("c");
        assertEquals(Arrays.asList("a", "b"), list);
        assertArrayEquals(new Object[] {"a", "b"}, list.toArray());
        assertThrows(UnsupportedOperationException.class, () -> list.add("x"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "x"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
    }

    @Test
    public void sanitizerEscapesLikeWire() {
        // Built from characters Wire's sanitize escapes, so the output must differ from the input;
        // the first assert keeps the equality check from passing on an untouched string.
        String s = "a,b[c]{d}";
        assertNotEquals(s, SanitizerFunction.INSTANCE.invoke(s));
        assertEquals(Internal.sanitize(s), SanitizerFunction.INSTANCE.invoke(s));
    }

    @Test
    public void reflectiveSetterSetsByMethodOrField() throws Exception {
        B b = new B();
        // Selector 0 wraps a Method and calls it on the target, selector 1 wraps a Field and
        // assigns it, and both return Unit.
        assertSame(Unit.INSTANCE, new ReflectiveSetter(0, B.class.getMethod("set", Object.class)).invoke(b, "m"));
        assertSame(Unit.INSTANCE, new ReflectiveSetter(1, B.class.getField("field")).invoke(b, "f"));
        assertEquals("m", b.viaMethod);
        assertEquals("f", b.field);
    }

    @Test
    public void reflectiveSetterChecksFlowContext() {
        Job job = JobKt.Job(null);
        CoroutineName name = new CoroutineName("n");
        // The collector's context is job plus name, and the check compares each element it is
        // given against it.
        SafeCollector<Object> collector = new SafeCollector<>((v, c) -> Unit.INSTANCE, job.plus(name));
        ReflectiveSetter check = new ReflectiveSetter(2, collector);
        // Selector 2 acts as a fold step: for a count and a context element, it returns count + 1
        // when the element matches the collector's context, so 0 gives 1 and 5 gives 6.
        assertEquals(1, check.invoke(0, job));
        assertEquals(6, check.invoke(5, name));
        // A ScopeCoroutine built on job counts as job itself.
        assertEquals(1, check.invoke(0, new ScopeCoroutine<Object>(job, collector)));
        // A CoroutineName with a different value is reported as Integer.MIN_VALUE instead of an
        // exception.
        assertEquals(Integer.MIN_VALUE, check.invoke(0, new CoroutineName("other")));
        // A Job other than the collector's throws, with the flow-invariant message.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> check.invoke(0, JobKt.Job(null)));
        assertTrue(e.getMessage().startsWith("Flow invariant is violated"));
    }

    @Test
    public void codecAdapterIsCreatedOnce() {
        Codec codec = new Codec();
        assertEquals(0, codec.calls);
        // Two reads return the same instance after one wireAdapter call, so the adapter is created
        // on first use and cached.
        assertSame(Empty.ADAPTER, codec.adapter.getValue());
        assertSame(Empty.ADAPTER, codec.adapter.getValue());
        assertEquals(1, codec.calls);
    }

    @Test
    public void networkChangeHandlerBranches() {
        MessageBuilder builder = arg -> "built:" + arg;
        // Selector 0 calls the MessageBuilder with null and returns its result.
        assertEquals("built:null", new NetworkChangeHandler(0).invoke(builder));
        List<?>[] got = new List<?>[1];
        ListBuilder lb = l -> got[0] = l;
        // Selector 1 hands Kotlin's EmptyList singleton to the ListBuilder and returns Unit.
        assertSame(Unit.INSTANCE, new NetworkChangeHandler(1).invoke(lb));
        assertSame(EmptyList.INSTANCE, got[0]);
        Keyed keyed = new Keyed();
        // Selector 3 returns its argument when it is a KeyedElement and null otherwise.
        assertSame(keyed, new NetworkChangeHandler(3).invoke(keyed));
        assertNull(new NetworkChangeHandler(3).invoke(new CoroutineName("x")));
    }
}
