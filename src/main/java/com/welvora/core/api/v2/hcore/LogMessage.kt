/*
 * Holds one log entry as an immutable protobuf message that can also travel in an Android Parcel:
 * a level, a type, a text and an optional timestamp. The companion ADAPTER does all binary work.
 * encodedSize and both encode overloads skip any field left at its proto3 default, and decode
 * starts from those same defaults and fills in whatever tags arrive. Bytes under tags this class
 * does not know are kept in unknownFields, count in equals and hashCode, and are written back on
 * encode.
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

import java.time.Instant

import okio.ByteString

/**
 * Every field defaults to its proto3 zero value (DEBUG, CORE, empty text, no time), so an instance
 * built with no arguments has an encoded size of 0 bytes.
 */
public class LogMessage(
  @field:WireField(
    tag = 1,
    adapter = "com.welvora.core.api.v2.hcore.LogLevel#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val level: LogLevel = LogLevel.DEBUG,
  @field:WireField(
    tag = 2,
    adapter = "com.welvora.core.api.v2.hcore.LogType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val type: LogType = LogType.CORE,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val message: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val time: Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<LogMessage, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LogMessage) return false
    // unknownFields is compared too, so messages with equal visible fields but different retained
    // unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (type != other.type) return false
    if (message != other.message) return false
    if (time != other.time) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that really comes
    // out as 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + (time?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """level=$level"""
    result += """type=$type"""
    result += """message=${sanitize(message)}"""
    // time is left out of the text when null, while level, type and message always appear.
    if (time != null) result += """time=$time"""
    return result.joinToString(prefix = "LogMessage{", separator = ", ", postfix = "}")
  }

  public fun copy(
    level: LogLevel = this.level,
    type: LogType = this.type,
    message: String = this.message,
    time: Instant? = this.time,
    unknownFields: ByteString = this.unknownFields,
  ): LogMessage = LogMessage(level, type, message, time, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LogMessage> = object : ProtoAdapter<LogMessage>(
      FieldEncoding.LENGTH_DELIMITED, 
      LogMessage::class, 
      "type.googleapis.com/hcore.LogMessage", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcore/hcore.proto"
    ) {
      public override fun encodedSize(`value`: LogMessage): Int {
        var size = value.unknownFields.size
        if (value.level != LogLevel.DEBUG) size += LogLevel.ADAPTER.encodedSizeWithTag(1, value.level)
        if (value.type != LogType.CORE) size += LogType.ADAPTER.encodedSizeWithTag(2, value.type)
        // Each size check must skip exactly the fields encode skips; for example a message of
        // "abc" with every other field at its default costs one tag byte, one length byte and
        // three text bytes, so 5.
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message)
        if (value.time != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.time)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: LogMessage) {
        if (value.level != LogLevel.DEBUG) LogLevel.ADAPTER.encodeWithTag(writer, 1, value.level)
        if (value.type != LogType.CORE) LogType.ADAPTER.encodeWithTag(writer, 2, value.type)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        if (value.time != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.time)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields go in reverse tag order with
      // unknownFields first, and the finished bytes read in the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: LogMessage) {
        writer.writeBytes(value.unknownFields)
        if (value.time != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.time)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        if (value.type != LogType.CORE) LogType.ADAPTER.encodeWithTag(writer, 2, value.type)
        if (value.level != LogLevel.DEBUG) LogLevel.ADAPTER.encodeWithTag(writer, 1, value.level)
      }

      public override fun decode(reader: ProtoReader): LogMessage {
        var level: LogLevel = LogLevel.DEBUG
        var type: LogType = LogType.CORE
        var message: String = ""
        var time: Instant? = null
        // The token from beginMessage must be handed to endMessageAndGetUnknownFields; unknown
        // tags read in between are gathered for the new message.
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A number with no LogLevel constant leaves level at its previous value and is kept as
            // an unknown varint under tag 1, so re-encoding writes it back.
            1 -> try {
              level = LogLevel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              type = LogType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If a tag appears more than once, the later value replaces the earlier one.
            3 -> message = ProtoAdapter.STRING.decode(reader)
            4 -> time = ProtoAdapter.INSTANT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LogMessage(
          level = level,
          type = type,
          message = message,
          time = time,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // time passes through the Instant adapter's redact and unknown fields are dropped; level,
      // type and message are kept as they are.
      public override fun redact(`value`: LogMessage): LogMessage = value.copy(
        time = value.time?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // CREATOR rebuilds instances from a Parcel through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<LogMessage> = AndroidMessage.newCreator(ADAPTER)
  }
}
