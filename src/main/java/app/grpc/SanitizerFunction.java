/*
 * A Kotlin function-reference object that passes a non-null string to Wire's Internal.sanitize and
 * returns the result. INSTANCE is the shared instance.
 */
package app.grpc;

import com.squareup.wire.internal.Internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SanitizerFunction extends FunctionReferenceImpl implements Function1 {

    /**
     * The owner, name and JVM signature describe the referenced method for Kotlin reflection and
     * equality.
     */
    public static final SanitizerFunction INSTANCE = new SanitizerFunction(1, Internal.class, "sanitize", "sanitize(Ljava/lang/String;)Ljava/lang/String;", 1);

    @Override
    public final Object invoke(Object obj) {
        String s = (String) obj;
        Intrinsics.checkNotNullParameter(s, "p0");
        return Internal.sanitize(s);
    }

    public SanitizerFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
