/*
 * Reads gRPC length-prefixed messages from a buffered source and decodes them with the Wire
 * adapter, one message per read call. A frame is a flag byte, a four-byte big-endian length and
 * the payload. The flag and the encoding header pick a SinkFactory that either passes the payload
 * through or unzips it. close closes the source.
 */
package app.grpc;

import com.squareup.wire.MessageSource;
import com.squareup.wire.ProtoAdapter;

import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;

import compat.SourceFactory;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

public final class GrpcReader implements MessageSource {

    public final ProtoAdapter messageAdapter;
    public final BufferedSource source;

    public final String encoding;

    public GrpcReader(BufferedSource source, ProtoAdapter messageAdapter, String encoding) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(messageAdapter, "messageAdapter");
        this.source = source;
        this.messageAdapter = messageAdapter;
        this.encoding = encoding;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final Object read() throws IOException {
        // A clean end between frames yields null rather than an exception. A stream that ends
        // inside a frame raises EOFException below.
        if (this.source.exhausted()) {
            return null;
        }
        byte compressedFlag = this.source.readByte();

        SourceFactory factory = SinkFactory.PASSTHROUGH;
        if (compressedFlag != 0) {
            if (compressedFlag != 1) {
                throw new ProtocolException("unexpected compressed-flag: " + compressedFlag);
            }
            if (this.encoding == null) {
                throw new ProtocolException("message is encoded but message-encoding header was omitted");
            }
            // With "identity" the passthrough factory is kept even though the flag is set.
            switch (this.encoding) {
                case "snappy":
                    throw new ProtocolException("snappy not yet supported");
                case "identity":
                    break;
                case "gzip":
                    factory = SinkFactory.WRAPPING;
                    break;
                case "deflate":
                    throw new ProtocolException("deflate not yet supported");
                default:
                    throw new ProtocolException("unsupported grpc-encoding: ".concat(this.encoding));
            }
        }
        // Masking reads the length as unsigned, so the bytes FF FF FF FF give 4294967295 instead
        // of -1.
        long remaining = this.source.readInt() & 0xffffffffL;

        Buffer sink = new Buffer();
        // read may return fewer bytes than asked, so this loops until exactly the framed length is
        // buffered.
        while (remaining > 0) {
            long read = this.source.read(sink, remaining);
            if (read == -1) {
                throw new EOFException();
            }
            remaining -= read;
        }
        BufferedSource decompressed = Okio.buffer(factory.create(sink));
        Object decode;
        try {
            decode = this.messageAdapter.decode(decompressed);
        } catch (Throwable e) {
            // A close error must not hide the decode error, so it is attached as suppressed.
            try {
                decompressed.close();
            } catch (Throwable suppressed) {
                SourceFactory.addSuppressed(e, suppressed);
            }
            throw e;
        }
        decompressed.close();
        return decode;
    }
}
