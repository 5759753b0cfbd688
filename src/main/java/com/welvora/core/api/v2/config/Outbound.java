/*
 * Wire enum for the route target of a rule, with one constant, proxy, valued 0. Decoding goes
 * through the adapter's fromValue, which maps 0 to proxy and any other number to null. A null
 * makes Wire's enum adapter throw EnumConstantNotFoundException carrying that number.
 */
package com.welvora.core.api.v2.config;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * Route target for a rule. Only proxy (0) is listed; other numbers decode as null.
 */
public enum Outbound implements WireEnum {
    proxy(0);

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries<Outbound> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * proxy (0) is the proto3 identity value, so an unset outbound reads as proxy.
     */
    public static final ProtoAdapter<Outbound> ADAPTER = new EnumAdapter<Outbound>(Reflection.getOrCreateKotlinClass(Outbound.class), Syntax.PROTO_3, proxy) {
        @Override
        public Outbound fromValue(int value) {
            return Outbound.Companion.fromValue(value);
        }
    };
    private final int value;

    public static EnumEntries<Outbound> getEntries() {
        return ENTRIES;
    }

    private Outbound(int value) {
        this.value = value;
    }

    public static final Outbound fromValue(int value) {
        return Companion.fromValue(value);
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Outbound fromValue(int value) {
            // Example: 0 gives proxy, while 3 gives null.
            if (value != 0) {
                return null;
            }
            return Outbound.proxy;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
