/*
 * Maps the four core state numbers 0 to 3 (STOPPED, STARTING, STARTED, STOPPING) to enum constants
 * and back for Wire's proto3 encoding. Decoding through ADAPTER delegates to Companion.fromValue,
 * and encoding reads each constant's stored number. STOPPED is the adapter's identity value.
 */
package com.welvora.core.api.v2.hcore;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public enum CoreStates implements WireEnum {
    STOPPED(0),
    STARTING(1),
    STARTED(2),
    STOPPING(3);

    private static final EnumEntries<CoreStates> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * STOPPED is given as the identity value, matching its number 0 as the proto3 default.
     */
    public static final ProtoAdapter<CoreStates> ADAPTER = new EnumAdapter<CoreStates>(Reflection.getOrCreateKotlinClass(CoreStates.class), Syntax.PROTO_3, STOPPED) {
        @Override
        public CoreStates fromValue(int value) {
            return CoreStates.Companion.fromValue(value);
        }
    };
    private final int value;

    /**
     * Returns the list built once from values() in declaration order. Numbers here run from 0
     * without gaps, so a constant's index equals its wire number.
     */
    public static EnumEntries<CoreStates> getEntries() {
        return ENTRIES;
    }

    private CoreStates(int value) {
        this.value = value;
    }

    public static final CoreStates fromValue(int value) {
        return Companion.fromValue(value);
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null for any number outside 0 to 3. For example, 4 fails every check and reaches
         * the null branch.
         */
        public final CoreStates fromValue(int value) {
            if (value == 0) {
                return CoreStates.STOPPED;
            }
            if (value == 1) {
                return CoreStates.STARTING;
            }
            if (value == 2) {
                return CoreStates.STARTED;
            }
            if (value != 3) {
                return null;
            }
            return CoreStates.STOPPING;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
