// A stand-in for the VPN core's gRPC service "hcore.Core", used by the start command and tests,
// never by the app's own code. It answers from its own small state, not from a real core.
package com.welvora.core;

import com.squareup.wire.ProtoAdapter;
import com.welvora.core.api.v2.hcommon.Empty;
import com.welvora.core.api.v2.hcommon.Response;
import com.welvora.core.api.v2.hcommon.ResponseCode;
import com.welvora.core.api.v2.hcore.*;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import okio.ByteString;

public final class CoreStandIn {
    private final String profile;
    private final String outbound;
    private final Set<StreamObserver<?>> openStreams = new CopyOnWriteArraySet<>();
    private final Set<StreamObserver<CoreInfoResponse>> coreListeners = new CopyOnWriteArraySet<>();
    private final Set<StreamObserver<LogMessage>> logListeners = new CopyOnWriteArraySet<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
    private CoreStates state = CoreStates.STOPPED;
    private boolean closed;
    private Server server;

    public CoreStandIn(String profile, String outbound) {
        this.profile = profile;
        this.outbound = outbound;
    }

    /** Binds 127.0.0.1 at the given port (0 = any free one) and returns the bound port. */
    public int start(int port) throws IOException {
        ServerServiceDefinition.Builder service = ServerServiceDefinition.builder("hcore.Core");
        unary(service, "Setup", SetupRequest.ADAPTER, Response.ADAPTER, r -> ok());
        unary(service, "Start", StartRequest.ADAPTER, CoreInfoResponse.ADAPTER, r -> startCore(true));
        unary(service, "StartService", StartRequest.ADAPTER, CoreInfoResponse.ADAPTER, r -> startCore(false));
        unary(service, "Restart", StartRequest.ADAPTER, CoreInfoResponse.ADAPTER, r -> startCore(false));
        unary(service, "Stop", Empty.ADAPTER, CoreInfoResponse.ADAPTER, r -> stopCore());
        unary(service, "Pause", PauseRequest.ADAPTER, Empty.ADAPTER, r -> blank(Empty.ADAPTER));
        unary(service, "Parse", ParseRequest.ADAPTER, ParseResponse.ADAPTER, r -> blank(ParseResponse.ADAPTER));
        unary(service, "SelectOutbound", SelectOutboundRequest.ADAPTER, Response.ADAPTER, r -> ok());
        unary(service, "UrlTest", UrlTestRequest.ADAPTER, Response.ADAPTER, r -> blank(Response.ADAPTER));
        unary(service, "GetSystemProxyStatus", Empty.ADAPTER, SystemProxyStatus.ADAPTER,
                r -> blank(SystemProxyStatus.ADAPTER));
        unary(service, "SetSystemProxyEnabled", SetSystemProxyEnabledRequest.ADAPTER, Response.ADAPTER,
                r -> blank(Response.ADAPTER));
        unary(service, "GenerateWarpConfig", GenerateWarpConfigRequest.ADAPTER, WarpGenerationResponse.ADAPTER,
                r -> blank(WarpGenerationResponse.ADAPTER));
        unary(service, "ChangeWelvoRaSettings", ChangeWelvoRaSettingsRequest.ADAPTER, CoreInfoResponse.ADAPTER,
                r -> current(MessageType.EMPTY));
        streaming(service, "CoreInfoListener", CoreInfoResponse.ADAPTER, this::listenCore);
        streaming(service, "LogListener", LogMessage.ADAPTER, obs -> keep(obs, logListeners));
        streaming(service, "OutboundsInfo", OutboundGroupList.ADAPTER, this::sendOutbounds);
        streaming(service, "MainOutboundsInfo", OutboundGroupList.ADAPTER, this::sendOutbounds);
        streaming(service, "GetSystemInfo", SystemInfo.ADAPTER, obs -> {
            if (keep(obs, null)) {
                tick(obs);
            }
        });
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .addService(service.build())
                .build()
                .start();
        return server.getPort();
    }

    /** Ends all open streams and shuts the server down at once. */
    public void close() {
        synchronized (this) {
            closed = true;
            for (StreamObserver<?> obs : openStreams) {
                try {
                    obs.onCompleted();
                } catch (RuntimeException ignored) {
                    // The client already went away.
                }
            }
            openStreams.clear();
            coreListeners.clear();
            logListeners.clear();
        }
        ticker.shutdownNow();
        if (server != null) {
            server.shutdownNow();
        }
    }

    private synchronized CoreInfoResponse startCore(boolean checkStarted) {
        if (checkStarted && state == CoreStates.STARTED) {
            return current(MessageType.ALREADY_STARTED);
        }
        return move(CoreStates.STARTED);
    }

    private synchronized CoreInfoResponse stopCore() {
        return state == CoreStates.STOPPED ? current(MessageType.ALREADY_STOPPED) : move(CoreStates.STOPPED);
    }

    private synchronized CoreInfoResponse move(CoreStates to) {
        boolean changed = state != to;
        state = to;
        CoreInfoResponse info = current(MessageType.EMPTY);
        if (changed) {
            coreListeners.forEach(obs -> obs.onNext(info));
        }
        return info;
    }

    private synchronized CoreInfoResponse current(MessageType type) {
        return new CoreInfoResponse(state, type, "", ByteString.EMPTY);
    }

    private synchronized void listenCore(ServerCallStreamObserver<CoreInfoResponse> obs) {
        if (keep(obs, coreListeners)) {
            obs.onNext(current(MessageType.EMPTY));
        }
    }

    private synchronized void sendOutbounds(ServerCallStreamObserver<OutboundGroupList> obs) {
        if (keep(obs, null)) {
            OutboundInfo info = new OutboundInfo(outbound, "", null, 0, null, true, false, null, false, false, 0, "",
                    "", ByteString.EMPTY);
            OutboundGroup group = new OutboundGroup("select", "selector", info, false, false, List.of(info),
                    ByteString.EMPTY);
            obs.onNext(new OutboundGroupList(List.of(group), ByteString.EMPTY));
        }
    }

    /** Sends one SystemInfo, then schedules the next a second later, until cancelled or closed. */
    private synchronized void tick(ServerCallStreamObserver<SystemInfo> obs) {
        if (closed || obs.isCancelled()) {
            return;
        }
        long[] totals = trafficTotals();
        obs.onNext(new SystemInfo(totals[0], totals[1], outbound, profile, ByteString.EMPTY));
        ticker.schedule(() -> tick(obs), 1, TimeUnit.SECONDS);
    }

    /** Registers an open stream (and listener set, if any); false when already closed. */
    private synchronized <R> boolean keep(ServerCallStreamObserver<R> obs, Set<StreamObserver<R>> listeners) {
        if (closed) {
            obs.onCompleted();
            return false;
        }
        obs.setOnCancelHandler(() -> {
            openStreams.remove(obs);
            if (listeners != null) {
                listeners.remove(obs);
            }
        });
        openStreams.add(obs);
        if (listeners != null) {
            listeners.add(obs);
        }
        return true;
    }

    private synchronized void log(String call) {
        LogMessage message = new LogMessage(LogLevel.INFO, LogType.CORE, call, Instant.now(), ByteString.EMPTY);
        logListeners.forEach(obs -> obs.onNext(message));
    }

    /** Cumulative {transmit, receive} bytes over all interfaces, from /proc/net/dev. */
    private static long[] trafficTotals() {
        long[] totals = new long[2];
        try {
            for (String line : Files.readAllLines(Path.of("/proc/net/dev"))) {
                String[] fields = line.substring(line.indexOf(':') + 1).trim().split("\\s+");
                if (line.contains(":") && fields.length > 8) {
                    totals[0] += Long.parseLong(fields[8]);
                    totals[1] += Long.parseLong(fields[0]);
                }
            }
        } catch (IOException | NumberFormatException e) {
            // Not Linux or unreadable: report what was summed so far.
        }
        return totals;
    }

    private static Response ok() {
        return new Response(ResponseCode.OK, "", ByteString.EMPTY);
    }

    /** The default message of a type: all fields at their defaults, whatever fields it has. */
    private static <R> R blank(ProtoAdapter<R> adapter) {
        try {
            return adapter.decode(ByteString.EMPTY);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private <Q, R> void unary(ServerServiceDefinition.Builder service, String name, ProtoAdapter<Q> in,
            ProtoAdapter<R> out, Function<Q, R> answer) {
        service.addMethod(method(MethodDescriptor.MethodType.UNARY, name, in, out),
                ServerCalls.asyncUnaryCall((request, obs) -> {
                    log(name);
                    obs.onNext(answer.apply(request));
                    obs.onCompleted();
                }));
    }

    @SuppressWarnings("unchecked")
    private <R> void streaming(ServerServiceDefinition.Builder service, String name, ProtoAdapter<R> out,
            Consumer<ServerCallStreamObserver<R>> open) {
        service.addMethod(method(MethodDescriptor.MethodType.SERVER_STREAMING, name, Empty.ADAPTER, out),
                ServerCalls.asyncServerStreamingCall((request, obs) -> {
                    log(name);
                    open.accept((ServerCallStreamObserver<R>) obs);
                }));
    }

    private static <Q, R> MethodDescriptor<Q, R> method(MethodDescriptor.MethodType type, String name,
            ProtoAdapter<Q> in, ProtoAdapter<R> out) {
        return MethodDescriptor.<Q, R>newBuilder(marshaller(in), marshaller(out))
                .setType(type)
                .setFullMethodName(MethodDescriptor.generateFullMethodName("hcore.Core", name))
                .build();
    }

    private static <T> MethodDescriptor.Marshaller<T> marshaller(ProtoAdapter<T> adapter) {
        return new MethodDescriptor.Marshaller<>() {
            @Override
            public InputStream stream(T value) {
                return new ByteArrayInputStream(adapter.encode(value));
            }

            @Override
            public T parse(InputStream stream) {
                try {
                    return adapter.decode(stream);
                } catch (IOException e) {
                    throw Status.INTERNAL.withDescription("bad message").withCause(e).asRuntimeException();
                }
            }
        };
    }
}
