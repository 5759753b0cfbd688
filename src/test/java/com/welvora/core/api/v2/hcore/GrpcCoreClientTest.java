package com.welvora.core.api.v2.hcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcMethod;
import com.squareup.wire.MessageSink;
import com.squareup.wire.MessageSource;
import com.welvora.core.CoreStandIn;
import com.welvora.core.api.v2.hcommon.Empty;
import com.welvora.core.api.v2.hcommon.Response;
import com.welvora.core.api.v2.hcommon.ResponseCode;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.Pair;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okio.ByteString;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GrpcCoreClientTest {
    private CoreStandIn core;
    private GrpcCoreClient client;

    @Before
    public void connect() throws Exception {
        core = new CoreStandIn("Home", "proxy-out");
        int port = core.start(0);
        // A plain http URL offers no TLS negotiation of HTTP/2, which gRPC needs, so OkHttp must
        // speak HTTP/2 from the first byte. OkHttp accepts this protocol only when it is the sole
        // entry in the list.
        OkHttpClient http = new OkHttpClient.Builder().protocols(List.of(Protocol.H2_PRIOR_KNOWLEDGE)).build();
        client = new GrpcCoreClient(new GrpcClient.Builder().client(http).baseUrl("http://127.0.0.1:" + port).build());
    }

    @After
    public void close() {
        core.close();
    }

    @Test
    public void everyMethodCallsItsCorePath() throws Exception {
        // Each declared method is invoked with no arguments. The type of call it returns varies,
        // so getMethod is reached by reflection.
        for (Method method : CoreClient.class.getDeclaredMethods()) {
            Object call = method.invoke(client);
            GrpcMethod grpcMethod = (GrpcMethod) call.getClass().getMethod("getMethod").invoke(call);
            assertEquals("/hcore.Core/" + method.getName(), grpcMethod.getPath());
        }
        assertEquals(SelectOutboundRequest.ADAPTER, client.SelectOutbound().getMethod().getRequestAdapter());
        assertEquals(Response.ADAPTER, client.SelectOutbound().getMethod().getResponseAdapter());
    }

    @Test(timeout = 20000)
    public void unaryCallsMoveTheCoreState() throws Exception {
        CoreInfoResponse started = (CoreInfoResponse) client.Start().executeBlocking(new StartRequest(ByteString.EMPTY));
        assertEquals(CoreStates.STARTED, started.getCore_state());
        Response selected = (Response) client.SelectOutbound().executeBlocking(new SelectOutboundRequest(ByteString.EMPTY));
        assertEquals(ResponseCode.OK, selected.getCode());
        CoreInfoResponse stopped = (CoreInfoResponse) client.Stop().executeBlocking(new Empty(ByteString.EMPTY));
        assertEquals(CoreStates.STOPPED, stopped.getCore_state());
    }

    @Test(timeout = 20000)
    public void systemInfoStreamsGrowingTotals() throws Exception {
        Pair<MessageSink, MessageSource> streams = client.GetSystemInfo().executeBlocking();
        streams.getFirst().write(new Empty(ByteString.EMPTY));
        streams.getFirst().close();
        SystemInfo first = (SystemInfo) streams.getSecond().read();
        SystemInfo second = (SystemInfo) streams.getSecond().read();
        streams.getSecond().close();
        assertEquals("Home", second.getCurrent_profile());
        assertEquals("proxy-out", second.getCurrent_outbound());
        assertTrue(second.getUplink_total() >= first.getUplink_total() && second.getDownlink_total() >= first.getDownlink_total());
    }
}
