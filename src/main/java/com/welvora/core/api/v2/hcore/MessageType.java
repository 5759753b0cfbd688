/*
 * Maps fifteen numbers, 0 to 14, to named result kinds such as EMPTY_CONFIGURATION,
 * ALREADY_STARTED and ERROR_PARSING_CONFIG, and back again, for Wire's proto3 encoding. ADAPTER
 * decodes through Companion.fromValue, encoding uses each constant's stored number, and EMPTY is
 * the identity value. The numbers run from 0 without gaps, so each constant's number equals its
 * ordinal and its index in getEntries.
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

public enum MessageType implements WireEnum {
    EMPTY(0),
    EMPTY_CONFIGURATION(1),
    START_COMMAND_SERVER(2),
    CREATE_SERVICE(3),
    START_SERVICE(4),
    UNEXPECTED_ERROR(5),
    ALREADY_STARTED(6),
    ALREADY_STOPPED(7),
    INSTANCE_NOT_FOUND(8),
    INSTANCE_NOT_STOPPED(9),
    INSTANCE_NOT_STARTED(10),
    ERROR_BUILDING_CONFIG(11),
    ERROR_PARSING_CONFIG(12),
    ERROR_READING_CONFIG(13),
    ERROR_EXTENSION(14);
    
    private static final EnumEntries<MessageType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * EMPTY, number 0, is the identity value and so the proto3 default for this enum.
     */
    public static final ProtoAdapter<MessageType> ADAPTER = new EnumAdapter<MessageType>(Reflection.getOrCreateKotlinClass(MessageType.class), Syntax.PROTO_3, EMPTY) {
        @Override
        public MessageType fromValue(int value) {
            return MessageType.Companion.fromValue(value);
        }
    };
    private final int value;

    /**
     * Read-only list of all fifteen constants in declaration order; index 11, for example, is
     * ERROR_BUILDING_CONFIG.
     */
    public static EnumEntries<MessageType> getEntries() {
        return ENTRIES;
    }

    private MessageType(int value) {
        this.value = value;
    }

    /**
     * Forwards to Companion.fromValue, so unknown numbers give the same null result.
     */
    public static final MessageType fromValue(int value) {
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
         * A switch over 0 to 14 replaces the if chain used by the smaller enums. A new constant
         * needs its own case here, or decoding its number returns null.
         */
        public final MessageType fromValue(int value) {
            switch (value) {
                case 0:
                    return MessageType.EMPTY;
                case 1:
                    return MessageType.EMPTY_CONFIGURATION;
                case 2:
                    return MessageType.START_COMMAND_SERVER;
                case 3:
                    return MessageType.CREATE_SERVICE;
                case 4:
                    return MessageType.START_SERVICE;
                case 5:
                    return MessageType.UNEXPECTED_ERROR;
                case 6:
                    return MessageType.ALREADY_STARTED;
                case 7:
                    return MessageType.ALREADY_STOPPED;
                case 8:
                    return MessageType.INSTANCE_NOT_FOUND;
                case 9:
                    return MessageType.INSTANCE_NOT_STOPPED;
                case 10:
                    return MessageType.INSTANCE_NOT_STARTED;
                case 11:
                    return MessageType.ERROR_BUILDING_CONFIG;
                case 12:
                    return MessageType.ERROR_PARSING_CONFIG;
                case 13:
                    return MessageType.ERROR_READING_CONFIG;
                case 14:
                    return MessageType.ERROR_EXTENSION;
                // Any number outside 0 to 14, such as 15 or a negative value, lands here.
                default:
                    return null;
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
