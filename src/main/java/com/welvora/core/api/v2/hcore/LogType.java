/*
 * Maps the log type numbers 0, 1 and 2 to CORE, SERVICE and CONFIG and back for Wire's proto3
 * encoding. ADAPTER decodes via Companion.fromValue, and CORE is its identity value.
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

public enum LogType implements WireEnum {
    CORE(0),
    SERVICE(1),
    CONFIG(2);
    
    private static final EnumEntries<LogType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    public static final ProtoAdapter<LogType> ADAPTER = new EnumAdapter<LogType>(Reflection.getOrCreateKotlinClass(LogType.class), Syntax.PROTO_3, CORE) {
        @Override
        public LogType fromValue(int value) {
            return LogType.Companion.fromValue(value);
        }
    };
    /**
     * Wire number for the constant. It is set once in the private constructor and returned by
     * getValue.
     */
    private final int value;

    public static EnumEntries<LogType> getEntries() {
        return ENTRIES;
    }

    private LogType(int value) {
        this.value = value;
    }

    public static final LogType fromValue(int value) {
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
         * Returns null for numbers outside 0 to 2, for example 3, so callers must handle a missing
         * constant.
         */
        public final LogType fromValue(int value) {
            if (value == 0) {
                return LogType.CORE;
            }
            if (value == 1) {
                return LogType.SERVICE;
            }
            if (value != 2) {
                return null;
            }
            return LogType.CONFIG;
        }

        /**
         * The marker argument is ignored. The static Companion field calls this with null to reach
         * the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
