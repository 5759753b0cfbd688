/*
 * Declares the calls of the hcore.Core gRPC service as Wire call factories. Methods returning
 * GrpcCall are single request, single response, and those returning GrpcStreamingCall stream
 * messages. GrpcCoreClient supplies each path and message adapter.
 */
package com.welvora.core.api.v2.hcore;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.GrpcStreamingCall;
import com.squareup.wire.Service;

public interface CoreClient extends Service {
    GrpcCall ChangeWelvoRaSettings();

    GrpcStreamingCall CoreInfoListener();

    GrpcCall GenerateWarpConfig();

    GrpcStreamingCall GetSystemInfo();

    GrpcCall GetSystemProxyStatus();

    GrpcStreamingCall LogListener();

    GrpcStreamingCall MainOutboundsInfo();

    GrpcStreamingCall OutboundsInfo();

    GrpcCall Parse();

    GrpcCall Pause();

    GrpcCall Restart();

    GrpcCall SelectOutbound();

    GrpcCall SetSystemProxyEnabled();

    GrpcCall Setup();

    GrpcCall Start();

    GrpcCall StartService();

    GrpcCall Stop();

    GrpcCall UrlTest();
}
