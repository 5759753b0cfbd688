/*
 * Tests gRPC message framing through GrpcWriter and GrpcReader, where the encoding argument plays
 * the grpc-encoding header. frame() builds input by hand, so each reader rule and error message is
 * checked against exact bytes.
 */
package app.grpc;

import static org.junit.Assert.*;

import com.welvora.core.api.v2.hcommon.Empty;
import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

public class GrpcFramingTest {
    /**
     * Payload for hand-built frames; its three bytes match the length 3 the tests pass to frame().
     */
    static final ByteString UNK = ByteString.decodeHex("f80601");

    static Object read(Buffer b, String encoding) throws IOException {
        return new GrpcReader(b, Empty.ADAPTER, encoding).read();
    }

    static Buffer frame(int flag, int length) {
        // Flag byte, then the length as a four-byte big-endian int, then UNK, so any length other
        // than 3 misstates the payload.
        return new Buffer().writeByte(flag).writeInt(length).write(UNK);
    }

    @Test
    public void writeThenReadGivesMessageBack() throws IOException {
        Buffer b = new Buffer();
        GrpcWriter w = new GrpcWriter(b, Empty.ADAPTER);
        w.write(new Empty(UNK));
        // The writer marks its frame with flag 1, so reading it back needs a named encoding rather
        // than null.
        assertEquals(1, b.getByte(0));
        GrpcReader r = new GrpcReader(b, Empty.ADAPTER, "gzip");
        assertEquals(new Empty(UNK), r.read());
        // A drained buffer reads as null, marking the end of the stream.
        assertNull(r.read());
        w.close();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> w.write(new Empty(UNK)));
        assertEquals("closed", e.getMessage());
    }

    @Test
    public void identityFramesRead() throws IOException {
        assertEquals(new Empty(UNK), read(frame(0, 3), null));
        // Under identity, flag 1 still reads the payload unchanged.
        assertEquals(new Empty(UNK), read(frame(1, 3), "identity"));
    }

    @Test
    public void badFramesFail() {
        Object[][] cases = {
            {2, "gzip", "unexpected compressed-flag: 2"},
            {1, null, "message is encoded but message-encoding header was omitted"},
            {1, "snappy", "snappy not yet supported"},
            {1, "deflate", "deflate not yet supported"},
            {1, "br", "unsupported grpc-encoding: br"},
        };
        for (Object[] c : cases) {
            ProtocolException e = assertThrows(ProtocolException.class, () -> read(frame((Integer) c[0], 3), (String) c[1]));
            assertEquals(c[2], e.getMessage());
        }
        // Length 10 over three payload bytes runs out of input, which gives EOFException rather
        // than ProtocolException.
        assertThrows(EOFException.class, () -> read(frame(0, 10), null));
    }
}
