/*
 * A single Function1 whose behavior is chosen by id. With 0 it builds a message from a builder,
 * and with 1 it clears a list builder to an empty list. With 2 it records a new default network
 * and reports its interface to the libbox listener. Any other id keeps a coroutine context element
 * only if it is a KeyedElement. Checked exceptions from any branch, such as an interrupted sleep,
 * escape unwrapped through sneakyThrow.
 */
package app.grpc;

import kotlin.collections.EmptyList;

import android.net.LinkProperties;
import android.net.Network;

import com.hiddify.core.libbox.InterfaceUpdateListener;
import com.welvora.app.ContextHelpers;

import java.net.NetworkInterface;

import app.service.DefaultNetworkState;
import builders.ListBuilder;
import jobs.KeyedElement;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeHandler implements Function1 {
    public final int id;

    public NetworkChangeHandler(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.id) {
                case 0:
                    FieldBuilder builder = (FieldBuilder) obj;
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    return ((MessageBuilder) builder).build(null);
                case 1:
                    ((ListBuilder) obj).setList(EmptyList.INSTANCE);
                    return Unit.INSTANCE;
                case 2:
                    Network network = (Network) obj;
                    // The network is stored before the listener check, so it is kept even when no
                    // listener is registered.
                    DefaultNetworkState.defaultNetwork = network;
                    InterfaceUpdateListener interfaceUpdateListener = DefaultNetworkState.interfaceListener;
                    if (interfaceUpdateListener != null) {
                        if (network != null) {
                            // If the connectivity manager has no link properties for this network,
                            // the listener is told nothing.
                            LinkProperties linkProperties = ContextHelpers.getConnectivityManager().getLinkProperties(network);
                            if (linkProperties != null) {
                                String interfaceName = linkProperties.getInterfaceName();
                                // The interface may not be visible yet, so look it up up to 10 times.
                                for (int attempt = 0; attempt < 10; attempt++) {
                                    int index;
                                    try {
                                        // If getByName returns null, this line throws
                                        // NullPointerException, which the catch treats like any
                                        // other failed lookup.
                                        index = NetworkInterface.getByName(interfaceName).getIndex();
                                    } catch (Exception e) {
                                        // After ten failed attempts, about one second of sleeping
                                        // in total, the loop ends without updating the listener.
                                        Thread.sleep(100L);
                                        continue;
                                    }
                                    interfaceUpdateListener.updateDefaultInterface(interfaceName, index);
                                    break;
                                }
                            }
                        } else {
                            // A lost default network is reported as an empty name with index -1.
                            interfaceUpdateListener.updateDefaultInterface("", -1);
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    CoroutineContext.Element element = (CoroutineContext.Element) obj;
                    return element instanceof KeyedElement ? (KeyedElement) element : null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This marker constructor sets id 0, which selects the builder branch.
     */
    public NetworkChangeHandler(DefaultConstructorMarker marker) {
        this.id = 0;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
