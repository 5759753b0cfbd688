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
 * Protocol a rule matches. No constants are listed, so every number decodes as null and ends up
 * in the rule's unknown fields.
 */
public enum Protocol implements WireEnum {
    ;

    private static final EnumEntries<Protocol> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * With no constants there is no identity value, so the adapter gets null.
     */
    public static final ProtoAdapter<Protocol> ADAPTER = new EnumAdapter<Protocol>(Reflection.getOrCreateKotlinClass(Protocol.class), Syntax.PROTO_3, null) {
        @Override
        public Protocol fromValue(int value) {
            return Protocol.Companion.fromValue(value);
        }
    };
    private final int value;

    public static EnumEntries<Protocol> getEntries() {
        return ENTRIES;
    }

    private Protocol(int value) {
        this.value = value;
    }

    public static final Protocol fromValue(int value) {
        return Companion.fromValue(value);
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Protocol fromValue(int value) {
            return null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
