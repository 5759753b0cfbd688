package app.grpc;

import com.squareup.wire.ProtoAdapter;
import com.welvora.core.api.v2.hcommon.Empty;

import java.io.Closeable;

import compat.SourceFactory;
import jvm.Intrinsics;
import stream.Buffer;
import stream.BufferedSink;
import stream.Buffering;
import stream.GzipSink;

public final class GrpcWriter implements Closeable {

    public final ProtoAdapter messageAdapter;
    public final BufferedSink sink;
    public boolean closed;

    public GrpcWriter(BufferedSink sink, ProtoAdapter messageAdapter) {
        Intrinsics.checkNotNullParameter(messageAdapter, "messageAdapter");
        this.sink = sink;
        this.messageAdapter = messageAdapter;
    }

    // Writes one frame: compressed flag, message length, message bytes.
    public final void write(Empty empty) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer encoded = new Buffer();
        this.messageAdapter.encode(encoded, empty);

        if (encoded.size < 0L) {
            this.sink.writeByte(0);
            this.sink.writeInt((int) encoded.size);
            this.sink.writeAll(encoded);
        } else {
            Buffer compressedGoffer = new Buffer();
            BufferedSink goffer = Buffering.bufferSink(new GzipSink(compressedGoffer));
            try {
                goffer.writeAll(encoded);
            } catch (Throwable e) {
                try {
                    goffer.close();
                } catch (Throwable suppressed) {
                    SourceFactory.addSuppressed(e, suppressed);
                }
                throw e;
            }
            goffer.close();
            this.sink.writeByte(1);
            this.sink.writeInt((int) compressedGoffer.size);
            this.sink.writeAll(compressedGoffer);
        }
        this.sink.flush();
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.sink.close();
    }
}
