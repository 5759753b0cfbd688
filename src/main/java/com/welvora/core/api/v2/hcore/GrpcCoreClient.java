/*
 * Implements CoreClient by turning each service method into a Wire call object bound to the shared
 * GrpcClient. Every method pairs a gRPC path of the form /hcore.Core/Name with a request adapter
 * and a response adapter and wraps them in a GrpcMethod. It then asks the client for either a
 * unary GrpcCall or a GrpcStreamingCall. Nothing is sent here: the caller executes the returned
 * call, and that is when the adapters encode the request and decode replies. Each invocation
 * builds a new call object, so the only state shared between calls is the client and the static
 * adapters.
 */
package com.welvora.core.api.v2.hcore;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcMethod;
import com.squareup.wire.GrpcStreamingCall;
import com.squareup.wire.ProtoAdapter;
import com.welvora.core.api.v2.hcommon.Empty;
import com.welvora.core.api.v2.hcommon.Response;

import kotlin.jvm.internal.Intrinsics;

public final class GrpcCoreClient implements CoreClient {
    /**
     * Shared by every call this class creates. It is set once in the constructor and never
     * replaced.
     */
    private final GrpcClient client;

    public GrpcCoreClient(GrpcClient client) {
        // Rejects a null client up front with an exception, so later methods cannot fail on a
        // missing transport.
        Intrinsics.checkNotNullParameter(client, "client");
        this.client = client;
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall StartService() {
        // StartService, Start and Restart all send a StartRequest and expect a CoreInfoResponse,
        // and only the path differs. Changing one of these message types means checking all three.
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = StartRequest.ADAPTER;
        ProtoAdapter responseAdapter = CoreInfoResponse.ADAPTER;
        // Each check throws if its adapter is null, so no call is ever built with a missing codec.
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        // gRPC routes on this exact path, so it must match the server's package, service and
        // method names character for character.
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/StartService", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall Parse() {
        GrpcClient rpcClient = this.client;
        // Parse is unary: one ParseRequest goes out and one ParseResponse comes back.
        ProtoAdapter requestAdapter = ParseRequest.ADAPTER;
        ProtoAdapter responseAdapter = ParseResponse.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/Parse", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall Start() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = StartRequest.ADAPTER;
        ProtoAdapter responseAdapter = CoreInfoResponse.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/Start", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall Pause() {
        GrpcClient rpcClient = this.client;
        // Pause is the only unary method here whose reply type is Empty.
        ProtoAdapter requestAdapter = PauseRequest.ADAPTER;
        ProtoAdapter responseAdapter = Empty.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/Pause", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall Stop() {
        GrpcClient rpcClient = this.client;
        // Stop sends an Empty request but answers with a CoreInfoResponse, the same reply type as
        // the start methods.
        ProtoAdapter requestAdapter = Empty.ADAPTER;
        ProtoAdapter responseAdapter = CoreInfoResponse.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/Stop", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall Restart() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = StartRequest.ADAPTER;
        ProtoAdapter responseAdapter = CoreInfoResponse.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/Restart", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcStreamingCall CoreInfoListener() {
        GrpcClient rpcClient = this.client;
        // Streaming methods build the GrpcMethod inline. The request is Empty, and the server can
        // send several CoreInfoResponse messages.
        return rpcClient.newStreamingCall(new GrpcMethod("/hcore.Core/CoreInfoListener", Empty.ADAPTER, CoreInfoResponse.ADAPTER));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcStreamingCall LogListener() {
        GrpcClient rpcClient = this.client;
        // Streams LogMessage values in reply to an Empty request.
        return rpcClient.newStreamingCall(new GrpcMethod("/hcore.Core/LogListener", Empty.ADAPTER, LogMessage.ADAPTER));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcStreamingCall MainOutboundsInfo() {
        GrpcClient rpcClient = this.client;
        // MainOutboundsInfo and OutboundsInfo share the same request and response types and differ
        // only in path. The server therefore decides what each stream carries.
        return rpcClient.newStreamingCall(new GrpcMethod("/hcore.Core/MainOutboundsInfo", Empty.ADAPTER, OutboundGroupList.ADAPTER));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcStreamingCall OutboundsInfo() {
        GrpcClient rpcClient = this.client;
        return rpcClient.newStreamingCall(new GrpcMethod("/hcore.Core/OutboundsInfo", Empty.ADAPTER, OutboundGroupList.ADAPTER));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall SelectOutbound() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = SelectOutboundRequest.ADAPTER;
        // SelectOutbound, UrlTest, Setup and SetSystemProxyEnabled all reply with the common
        // Response message from the hcommon package.
        ProtoAdapter responseAdapter = Response.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/SelectOutbound", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall UrlTest() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = UrlTestRequest.ADAPTER;
        ProtoAdapter responseAdapter = Response.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/UrlTest", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall Setup() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = SetupRequest.ADAPTER;
        ProtoAdapter responseAdapter = Response.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/Setup", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall GetSystemProxyStatus() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = Empty.ADAPTER;
        // Unary status query: Empty request, SystemProxyStatus reply.
        ProtoAdapter responseAdapter = SystemProxyStatus.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/GetSystemProxyStatus", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall SetSystemProxyEnabled() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = SetSystemProxyEnabledRequest.ADAPTER;
        ProtoAdapter responseAdapter = Response.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/SetSystemProxyEnabled", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcStreamingCall GetSystemInfo() {
        GrpcClient rpcClient = this.client;
        // Despite the Get prefix this is a streaming call. Callers read SystemInfo messages from
        // the stream rather than awaiting a single reply.
        return rpcClient.newStreamingCall(new GrpcMethod("/hcore.Core/GetSystemInfo", Empty.ADAPTER, SystemInfo.ADAPTER));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall GenerateWarpConfig() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = GenerateWarpConfigRequest.ADAPTER;
        // WarpGenerationResponse is used as a reply by no other method here.
        ProtoAdapter responseAdapter = WarpGenerationResponse.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/GenerateWarpConfig", requestAdapter, responseAdapter));
    }

    @Override // com.welvora.core.api.v2.hcore.CoreClient
    public GrpcCall ChangeWelvoRaSettings() {
        GrpcClient rpcClient = this.client;
        ProtoAdapter requestAdapter = ChangeWelvoRaSettingsRequest.ADAPTER;
        // Answers with a CoreInfoResponse, like the start and stop methods.
        ProtoAdapter responseAdapter = CoreInfoResponse.ADAPTER;
        Intrinsics.checkNotNullParameter(requestAdapter, "requestAdapter");
        Intrinsics.checkNotNullParameter(responseAdapter, "responseAdapter");
        return rpcClient.newCall(new GrpcMethod("/hcore.Core/ChangeWelvoRaSettings", requestAdapter, responseAdapter));
    }
}
