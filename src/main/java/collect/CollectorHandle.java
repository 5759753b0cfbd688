package collect;

import com.squareup.wire.GrpcStreamingCall;
import com.squareup.wire.m_2;

public final class CollectorHandle implements m_2 {
    public final GrpcStreamingCall call;

    public CollectorHandle(GrpcStreamingCall call) {
        this.call = call;
    }

    // Ends the stream of samples.
    public final void close() {
        this.call.cancel();
    }
}
