/*
 * Wire-generated proto3 message hcore.CoreInfoResponse carrying a CoreStates value, a MessageType
 * and a text, also Parcelable. Each field omits its identity value: STOPPED, EMPTY and an empty
 * string are left out when sizing and encoding, and decode starts from them when a tag is missing.
 * Enum numbers without a constant, and tags other than 1 to 3, end up in unknownFields, which are
 * written after the fields and cleared by redact.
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
 * Protobuf message for the core's state report. STOPPED, EMPTY and an empty message are the
 * defaults and are not written on the wire.
 */
public class CoreInfoResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.welvora.core.api.v2.hcore.CoreStates#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "coreState",
    schemaIndex = 0,
  )
  public val core_state: CoreStates = CoreStates.STOPPED,
  @field:WireField(
    tag = 2,
    adapter = "com.welvora.core.api.v2.hcore.MessageType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "messageType",
    schemaIndex = 1,
  )
  public val message_type: MessageType = MessageType.EMPTY,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CoreInfoResponse, Nothing>(ADAPTER, unknownFields) {
  // Always throws; build instances with the constructor or copy().
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknown bytes and then each field in declaration order; any difference makes the
   * messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CoreInfoResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (core_state != other.core_state) return false
    if (message_type != other.message_type) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached 0 means not computed yet; otherwise the hash is built once and stored in
    // super.hashCode.
    var result = super.hashCode
    if (result == 0) {
      // Example: each step multiplies the running value by 37 and adds the next hash, starting
      // with the unknown bytes, then core_state, message_type and message.
      result = unknownFields.hashCode()
      result = result * 37 + core_state.hashCode()
      result = result * 37 + message_type.hashCode()
      result = result * 37 + message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """core_state=$core_state"""
    result += """message_type=$message_type"""
    // Only the text is passed through sanitize, while the two enum fields are printed with their
    // own toString.
    result += """message=${sanitize(message)}"""
    return result.joinToString(prefix = "CoreInfoResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, so copy(message = "x") changes only the text.
   */
  public fun copy(
    core_state: CoreStates = this.core_state,
    message_type: MessageType = this.message_type,
    message: String = this.message,
    unknownFields: ByteString = this.unknownFields,
  ): CoreInfoResponse = CoreInfoResponse(core_state, message_type, message, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CoreInfoResponse> = object : ProtoAdapter<CoreInfoResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CoreInfoResponse::class, 
      "type.googleapis.com/hcore.CoreInfoResponse", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcore/hcore.proto"
    ) {
      override fun encodedSize(`value`: CoreInfoResponse): Int {
        // Example: core_state STOPPED, message_type EMPTY and message "" with no unknown bytes
        // give size 0, and encoding then writes nothing.
        var size = value.unknownFields.size
        if (value.core_state != CoreStates.STOPPED) size += CoreStates.ADAPTER.encodedSizeWithTag(1,
            value.core_state)
        if (value.message_type != MessageType.EMPTY) size +=
            MessageType.ADAPTER.encodedSizeWithTag(2, value.message_type)
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CoreInfoResponse) {
        // The forward path writes tags 1, 2 and 3 in order, each only when it is not at its
        // default, then appends the unknown bytes.
        if (value.core_state != CoreStates.STOPPED) CoreStates.ADAPTER.encodeWithTag(writer, 1,
            value.core_state)
        if (value.message_type != MessageType.EMPTY) MessageType.ADAPTER.encodeWithTag(writer, 2,
            value.message_type)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: CoreInfoResponse) {
        // The reverse writer builds from the end, so the unknown bytes go first and tag 1 last,
        // giving the same output as the forward path.
        writer.writeBytes(value.unknownFields)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        if (value.message_type != MessageType.EMPTY) MessageType.ADAPTER.encodeWithTag(writer, 2,
            value.message_type)
        if (value.core_state != CoreStates.STOPPED) CoreStates.ADAPTER.encodeWithTag(writer, 1,
            value.core_state)
      }

      override fun decode(reader: ProtoReader): CoreInfoResponse {
        // Start values match the omitted defaults, so a missing tag decodes the same as one
        // holding the default.
        var core_state: CoreStates = CoreStates.STOPPED
        var message_type: MessageType = MessageType.EMPTY
        var message: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Unknown enum numbers keep the default and are stored as unknown varint fields.
            1 -> try {
              core_state = CoreStates.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              message_type = MessageType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag 3 overwrites the earlier text, so the last one read wins.
            3 -> message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The result holds the unknown bytes that forEachTag collected, including any enum numbers
        // added in the catch blocks.
        return CoreInfoResponse(
          core_state = core_state,
          message_type = message_type,
          message = message,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; state, type and text stay.
      override fun redact(`value`: CoreInfoResponse): CoreInfoResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel round trips go through ADAPTER's encode and decode.
    @JvmField
    public val CREATOR: Parcelable.Creator<CoreInfoResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
