/*
 * Maps five log level numbers, 0 for DEBUG up to 4 for FATAL, to enum constants and back for
 * Wire's proto3 encoding. ADAPTER decodes through Companion.fromValue and encodes each constant's
 * stored number. DEBUG is the identity value.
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

public enum LogLevel implements WireEnum {
    DEBUG(0),
    INFO(1),
    WARNING(2),
    ERROR(3),
    FATAL(4);

    private static final EnumEntries<LogLevel> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * DEBUG, number 0, is the identity value. Decoding any number goes through fromValue, which
     * yields null for unknown ones.
     */
    public static final ProtoAdapter<LogLevel> ADAPTER = new EnumAdapter<LogLevel>(Reflection.getOrCreateKotlinClass(LogLevel.class), Syntax.PROTO_3, DEBUG) {
        @Override
        public LogLevel fromValue(int value) {
            return LogLevel.Companion.fromValue(value);
        }
    };
    private final int value;

    public static EnumEntries<LogLevel> getEntries() {
        return ENTRIES;
    }

    private LogLevel(int value) {
        this.value = value;
    }

    /**
     * Static entry point that forwards to the Companion, so Java callers need not go through the
     * Companion field.
     */
    public static final LogLevel fromValue(int value) {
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
         * Checks 0 through 3 in turn and then 4. Anything else, say 5, returns null. Numbers rise
         * in declaration order from DEBUG to FATAL, so comparing getValue results follows that
         * order.
         */
        public final LogLevel fromValue(int value) {
            if (value == 0) {
                return LogLevel.DEBUG;
            }
            if (value == 1) {
                return LogLevel.INFO;
            }
            if (value == 2) {
                return LogLevel.WARNING;
            }
            if (value == 3) {
                return LogLevel.ERROR;
            }
            if (value != 4) {
                return null;
            }
            return LogLevel.FATAL;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
