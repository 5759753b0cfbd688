/*
 * Encodes Empty messages with a Wire adapter and writes each one as a gRPC length-prefixed frame,
 * flushing after every frame. After close has run, write throws and any further close does
 * nothing.
 */
package app.grpc;

import com.squareup.wire.ProtoAdapter;
import com.welvora.core.api.v2.hcommon.Empty;

import java.io.Closeable;
import java.io.IOException;

import compat.SourceFactory;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GrpcWriter implements Closeable {

    public final ProtoAdapter messageAdapter;
    public final BufferedSink sink;
    /**
     * Set only by close. It guards write and makes close idempotent.
     */
    public boolean closed;

    public GrpcWriter(BufferedSink sink, ProtoAdapter messageAdapter) {
        Intrinsics.checkNotNullParameter(messageAdapter, "messageAdapter");
        this.sink = sink;
        this.messageAdapter = messageAdapter;
    }

    // Writes one frame: compressed flag, message length, message bytes.
    public final void write(Empty empty) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer encoded = new Buffer();
        this.messageAdapter.encode(encoded, empty);

        if (encoded.size() < 0L) {
            this.sink.writeByte(0);
            this.sink.writeInt((int) encoded.size());
            this.sink.writeAll(encoded);
        } else {
            Buffer compressed = new Buffer();
            // The gzip sink must be closed before its size is read, because closing writes the
            // remaining deflate data and the gzip trailer into compressed.
            BufferedSink gzipSink = Okio.buffer(new GzipSink(compressed));
            try {
                gzipSink.writeAll(encoded);
            } catch (Throwable e) {
                // A close error during cleanup is attached as suppressed, so the write error still
                // propagates.
                try {
                    gzipSink.close();
                } catch (Throwable suppressed) {
                    SourceFactory.addSuppressed(e, suppressed);
                }
                throw e;
            }
            gzipSink.close();
            this.sink.writeByte(1);
            this.sink.writeInt((int) compressed.size());
            this.sink.writeAll(compressed);
        }
        // Flushing per frame sends each message out at once instead of leaving it in the buffered
        // sink.
        this.sink.flush();
    }

    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.sink.close();
    }
}
