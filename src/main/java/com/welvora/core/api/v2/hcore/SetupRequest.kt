/*
 * Defines an immutable proto3 message with eight fields (three directory strings, a port number, a
 * listen string, a secret string, a debug flag and a SetupMode), plus the Wire adapter that
 * converts it to bytes and back. Instances come from the primary constructor or copy, because
 * newBuilder always throws. ADAPTER backs encoding in the AndroidMessage base and CREATOR's
 * Parcelable support. Its encodedSize, both encode methods and decode must agree on tags and on
 * skipping default values. Tags the decoder does not know are kept in unknownFields, so they
 * survive a decode followed by a re-encode.
 */
package com.welvora.core.api.v2.hcore

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field is marked OMIT_IDENTITY, so an empty string, 0L, false or SetupMode.OLD counts as
 * absent on the wire. After decoding, an explicitly sent default cannot be told apart from a
 * missing field.
 */
class SetupRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "basePath",
        schemaIndex = 0,
    )
    val base_path: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "workingDir",
        schemaIndex = 1,
    )
    val working_dir: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tempDir",
        schemaIndex = 2,
    )
    val temp_dir: String = "",

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "flutterStatusPort",
        schemaIndex = 3,
    )
    val flutter_status_port: Long = 0L,

    @field:WireField(tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val listen: String = "",

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val secret: String = "",

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val debug: Boolean = false,

    @field:WireField(
        tag = 8,
        adapter = "com.welvora.core.api.v2.hcore.SetupMode#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val mode: SetupMode = SetupMode.OLD,

    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SetupRequest, Nothing>(ADAPTER, unknownFields) {

    // Always throws an AssertionError, so callers must create instances through the constructor or
    // copy.
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    // Checks unknownFields before the declared fields. Two messages with the same field values but
    // different unknown-tag bytes are therefore not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SetupRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (base_path != other.base_path) return false
        if (working_dir != other.working_dir) return false
        if (temp_dir != other.temp_dir) return false
        if (flutter_status_port != other.flutter_status_port) return false
        if (listen != other.listen) return false
        if (secret != other.secret) return false
        if (debug != other.debug) return false
        return mode == other.mode
    }

    // Caches the hash in the base class's hashCode slot, where 0 means not yet computed. A message
    // whose real hash is 0 is recomputed on every call. The seed is the hash of unknownFields, and
    // each field in declaration order is folded in as result * 37 + field hash.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + base_path.hashCode()
            result = result * 37 + working_dir.hashCode()
            result = result * 37 + temp_dir.hashCode()
            result = result * 37 + flutter_status_port.hashCode()
            result = result * 37 + listen.hashCode()
            result = result * 37 + secret.hashCode()
            result = result * 37 + debug.hashCode()
            result = result * 37 + mode.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Wraps the string fields in sanitize and prints the others directly. unknownFields are left
    // out of the text.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """base_path=${sanitize(base_path)}"""
        result += """working_dir=${sanitize(working_dir)}"""
        result += """temp_dir=${sanitize(temp_dir)}"""
        result += """flutter_status_port=$flutter_status_port"""
        result += """listen=${sanitize(listen)}"""
        result += """secret=${sanitize(secret)}"""
        result += """debug=$debug"""
        result += """mode=$mode"""
        return result.joinToString(prefix = "SetupRequest{", separator = ", ", postfix = "}")
    }

    // Builds a new message with the given fields replaced and every other field taken from this
    // one. unknownFields carry over unless passed explicitly, which redact relies on.
    fun copy(
        base_path: String = this.base_path,
        working_dir: String = this.working_dir,
        temp_dir: String = this.temp_dir,
        flutter_status_port: Long = this.flutter_status_port,
        listen: String = this.listen,
        secret: String = this.secret,
        debug: Boolean = this.debug,
        mode: SetupMode = this.mode,
        unknownFields: ByteString = this.unknownFields,
    ): SetupRequest = SetupRequest(base_path, working_dir, temp_dir, flutter_status_port, listen,
        secret, debug, mode, unknownFields)

    companion object {
        // LENGTH_DELIMITED means that, inside another message, this one is written as a
        // length-prefixed field.
        @JvmField
        val ADAPTER: ProtoAdapter<SetupRequest> = object : ProtoAdapter<SetupRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            SetupRequest::class,
            "type.googleapis.com/hcore.SetupRequest",
            Syntax.PROTO_3,
            null,
            "v2/hcore/hcore.proto"
        ) {
            // Must report exactly the byte count that encode produces: the unknownFields size plus
            // the tagged size of each non-default field. For example, a base_path of "ab" adds one
            // key byte, one length byte and two data bytes, making 4.
            override fun encodedSize(value: SetupRequest): Int {
                var size = value.unknownFields.size
                if (value.base_path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                    value.base_path)
                if (value.working_dir != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                    value.working_dir)
                if (value.temp_dir != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                    value.temp_dir)
                // INT64 is a varint, so a small port such as 8080 takes a few bytes after its key,
                // while a negative value takes ten.
                if (value.flutter_status_port != 0L) size +=
                    ProtoAdapter.INT64.encodedSizeWithTag(4, value.flutter_status_port)
                if (value.listen != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
                    value.listen)
                if (value.secret != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
                    value.secret)
                // debug is counted only when true, so false adds nothing.
                if (value.debug) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.debug)
                // OLD is the enum default here, so it is skipped like every other default value.
                if (value.mode != SetupMode.OLD) size += SetupMode.ADAPTER.encodedSizeWithTag(8,
                    value.mode)
                return size
            }

            // Writes fields in ascending tag order and only when they differ from their default.
            // The same checks appear in encodedSize and must stay in step with it.
            override fun encode(writer: ProtoWriter, value: SetupRequest) {
                if (value.base_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                    value.base_path)
                if (value.working_dir != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                    value.working_dir)
                if (value.temp_dir != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                    value.temp_dir)
                if (value.flutter_status_port != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
                    value.flutter_status_port)
                if (value.listen != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.listen)
                if (value.secret != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.secret)
                if (value.debug) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.debug)
                if (value.mode != SetupMode.OLD) SetupMode.ADAPTER.encodeWithTag(writer, 8,
                    value.mode)
                // Raw bytes of unrecognised tags are appended after the known fields, unchanged.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so these steps run in the opposite
            // order to the forward encode. unknownFields are written first and tag 1 last, which
            // yields the same output bytes as the forward path.
            override fun encode(writer: ReverseProtoWriter, value: SetupRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.mode != SetupMode.OLD) SetupMode.ADAPTER.encodeWithTag(writer, 8,
                    value.mode)
                if (value.debug) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.debug)
                if (value.secret != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.secret)
                if (value.listen != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.listen)
                if (value.flutter_status_port != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
                    value.flutter_status_port)
                if (value.temp_dir != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                    value.temp_dir)
                if (value.working_dir != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                    value.working_dir)
                if (value.base_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                    value.base_path)
            }

            // Every local starts at its proto3 default, so a field absent from the input keeps
            // that default. If a tag appears more than once, the last value read wins.
            override fun decode(reader: ProtoReader): SetupRequest {
                var base_path: String = ""
                var working_dir: String = ""
                var temp_dir: String = ""
                var flutter_status_port: Long = 0L
                var listen: String = ""
                var secret: String = ""
                var debug: Boolean = false
                var mode: SetupMode = SetupMode.OLD
                // forEachTag calls the block once per tag until the message ends. It then returns
                // the bytes collected by readUnknownField and addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> base_path = ProtoAdapter.STRING.decode(reader)
                        2 -> working_dir = ProtoAdapter.STRING.decode(reader)
                        3 -> temp_dir = ProtoAdapter.STRING.decode(reader)
                        4 -> flutter_status_port = ProtoAdapter.INT64.decode(reader)
                        5 -> listen = ProtoAdapter.STRING.decode(reader)
                        6 -> secret = ProtoAdapter.STRING.decode(reader)
                        7 -> debug = ProtoAdapter.BOOL.decode(reader)
                        // An enum number that SetupMode does not define does not fail the decode.
                        // It is stored as a varint unknown field, so re-encoding writes the raw
                        // number back, while mode keeps OLD or any value read earlier.
                        8 -> try {
                            mode = SetupMode.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SetupRequest(
                    base_path = base_path,
                    working_dir = working_dir,
                    temp_dir = temp_dir,
                    flutter_status_port = flutter_status_port,
                    listen = listen,
                    secret = secret,
                    debug = debug,
                    mode = mode,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with unknownFields cleared, while every declared field keeps its
            // value.
            override fun redact(value: SetupRequest): SetupRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serialization version for the message class.
        private const val serialVersionUID: Long = 0L

        // Lets Android rebuild the message from a Parcel through ADAPTER, so a parcelled message
        // follows the same tag and default rules as normal encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<SetupRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
