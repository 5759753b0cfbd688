/*
 * Maps five setup mode numbers, 0 for OLD through 4 for GRPC_BACKGROUND_INSECURE, to enum
 * constants and back for Wire's proto3 encoding. ADAPTER decodes via Companion.fromValue, and
 * encoding reads each constant's stored number. OLD is the identity value.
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

public enum SetupMode implements WireEnum {
    OLD(0),
    GRPC_NORMAL(1),
    GRPC_BACKGROUND(2),
    GRPC_NORMAL_INSECURE(3),
    GRPC_BACKGROUND_INSECURE(4);

    private static final EnumEntries<SetupMode> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * OLD, number 0, is passed as the identity value, so it is the value proto3 treats as the
     * default.
     */
    public static final ProtoAdapter<SetupMode> ADAPTER = new EnumAdapter<SetupMode>(Reflection.getOrCreateKotlinClass(SetupMode.class), Syntax.PROTO_3, OLD) {
        @Override
        public SetupMode fromValue(int value) {
            return SetupMode.Companion.fromValue(value);
        }
    };
    private final int value;

    /**
     * Entries are built once from values() in declaration order, so an index matches its number:
     * index 3 is GRPC_NORMAL_INSECURE.
     */
    public static EnumEntries<SetupMode> getEntries() {
        return ENTRIES;
    }

    private SetupMode(int value) {
        this.value = value;
    }

    public static final SetupMode fromValue(int value) {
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
         * Each number from 0 to 3 has its own branch, and 4 is the last case. Numbers such as 5 or
         * -1 return null.
         */
        public final SetupMode fromValue(int value) {
            if (value == 0) {
                return SetupMode.OLD;
            }
            if (value == 1) {
                return SetupMode.GRPC_NORMAL;
            }
            if (value == 2) {
                return SetupMode.GRPC_BACKGROUND;
            }
            if (value == 3) {
                return SetupMode.GRPC_NORMAL_INSECURE;
            }
            if (value != 4) {
                return null;
            }
            return SetupMode.GRPC_BACKGROUND_INSECURE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
