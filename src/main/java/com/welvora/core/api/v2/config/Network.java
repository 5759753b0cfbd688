/*
 * Wire enum for the network a rule matches, with one constant, all, valued 0. Decoding goes
 * through the adapter's fromValue, which maps 0 to all and any other number to null. A null makes
 * Wire's enum adapter throw EnumConstantNotFoundException carrying that number.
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
 * Network a rule matches. Only all (0) is listed; other numbers decode as null.
 */
public enum Network implements WireEnum {
    all(0);

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries<Network> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * all (0) is the proto3 identity value, so an unset network reads as all.
     */
    public static final ProtoAdapter<Network> ADAPTER = new EnumAdapter<Network>(Reflection.getOrCreateKotlinClass(Network.class), Syntax.PROTO_3, all) {
        @Override
        public Network fromValue(int value) {
            return Network.Companion.fromValue(value);
        }
    };
    private final int value;

    public static EnumEntries<Network> getEntries() {
        return ENTRIES;
    }

    private Network(int value) {
        this.value = value;
    }

    public static final Network fromValue(int value) {
        return Companion.fromValue(value);
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Network fromValue(int value) {
            // Example: 0 gives all, while 1 or -1 gives null.
            if (value != 0) {
                return null;
            }
            return Network.all;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
