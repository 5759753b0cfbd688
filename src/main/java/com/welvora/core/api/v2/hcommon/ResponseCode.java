/*
 * Maps the three response status numbers 0, 1 and 2 to enum constants and back for Wire's proto3
 * encoding. ADAPTER hands decoding of a wire integer to Companion.fromValue. Each constant's
 * getValue gives the number written back, and OK is the adapter's identity value.
 */
package com.welvora.core.api.v2.hcommon;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public enum ResponseCode implements WireEnum {
    OK(0),
    FAILED(1),
    AUTH_NEED(2);

    private static final EnumEntries<ResponseCode> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * OK is passed as the identity value, matching its number 0 as the proto3 default for this
     * enum. Decoding goes through Companion.fromValue below.
     */
    public static final ProtoAdapter<ResponseCode> ADAPTER = new EnumAdapter<ResponseCode>(Reflection.getOrCreateKotlinClass(ResponseCode.class), Syntax.PROTO_3, OK) {
        @Override
        public ResponseCode fromValue(int value) {
            return ResponseCode.Companion.fromValue(value);
        }
    };
    private final int value;

    public static EnumEntries<ResponseCode> getEntries() {
        return ENTRIES;
    }

    private ResponseCode(int value) {
        this.value = value;
    }

    public static final ResponseCode fromValue(int value) {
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
         * Checks the three known numbers one by one. Any other number, such as 3 or -1, returns
         * null rather than throwing.
         */
        public final ResponseCode fromValue(int value) {
            if (value == 0) {
                return ResponseCode.OK;
            }
            if (value == 1) {
                return ResponseCode.FAILED;
            }
            if (value != 2) {
                return null;
            }
            return ResponseCode.AUTH_NEED;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
