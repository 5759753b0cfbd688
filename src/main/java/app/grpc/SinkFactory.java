/*
 * Chooses how a received payload buffer is read: WRAPPING reads it through gzip and PASSTHROUGH
 * returns it unchanged. GrpcReader switches to WRAPPING only for gzip.
 */
package app.grpc;

import compat.SourceFactory;
import okio.Buffer;
import okio.GzipSource;
import okio.Source;

public final class SinkFactory extends SourceFactory {
    public static final SinkFactory WRAPPING = new SinkFactory(0);
    public static final SinkFactory PASSTHROUGH = new SinkFactory(1);
    public final int id;

    public SinkFactory(int id) {
        this.id = id;
    }

    // 0 reads the buffer through gzip, any other id returns it unchanged.
    @Override
    public final Source create(Buffer sink) {
        switch (this.id) {
            case 0:
                // GzipSource checks the gzip header and CRC, so a corrupt payload fails while
                // decoding.
                return new GzipSource(sink);
            default:
                return sink;
        }
    }
}
