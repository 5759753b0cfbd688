/*
 * Abstract base whose subclasses supply a Wire adapter plus the builder and wire conversion hooks.
 */
package app.grpc;

import com.squareup.wire.ProtoAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MessageCodec {
    // Adapter created on first use.
    public final Lazy adapter;

    public MessageCodec() {
        LazyInitializer initializer = new LazyInitializer(2, this);
        // Kotlin's lazy defaults to synchronized mode, so concurrent first reads run the
        // initializer once.
        adapter = LazyKt.lazy(initializer);
    }

    public abstract Object fromBuilder(FieldBuilder builder);

    public abstract ProtoAdapter wireAdapter();

    public abstract Object toWire(Object arg);

    public abstract void setField(FieldBuilder builder, Object value);

    public abstract void addItem(Object list, Object item);
}
