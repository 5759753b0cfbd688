package app.grpc;

import functions.Function1;
import jvm.FunctionReference;
import jvm.Intrinsics;
import normalize.Normalizer;

public final class SanitizerFunction extends FunctionReference implements Function1 {

    public static final SanitizerFunction INSTANCE = new SanitizerFunction(1, TextSanitizer.class, "sanitize", "sanitize(Ljava/lang/String;)Ljava/lang/String;", 1);

    @Override
    public final Object invoke(Object obj) {
        String s = (String) obj;
        Intrinsics.checkNotNullParameter(s, "p0");
        return Normalizer.sanitize(s);
    }

    public SanitizerFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
