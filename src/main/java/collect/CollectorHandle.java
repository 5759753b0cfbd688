/*
 * Wraps a gRPC streaming call so that closing the collector cancels the call.
 */
package collect;

import com.squareup.wire.GrpcStreamingCall;

public final class CollectorHandle implements StatsCollector {
    public final GrpcStreamingCall call;

    public CollectorHandle(GrpcStreamingCall call) {
        this.call = call;
    }

    // Ends the stream of samples.
    public final void close() {
        this.call.cancel();
    }
}
