/*
 * Wire-generated proto3 message hcommon.Response holding a ResponseCode and a text. Both fields
 * omit their identity value, so OK and an empty string are skipped when sizing and encoding, and
 * they come back as defaults when absent on decode. Bytes for unknown tags and unknown code
 * numbers are kept in unknownFields and written after the known fields, so a round trip keeps
 * them; redact drops only those bytes.
 */
package com.welvora.core.api.v2.hcommon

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
 * Shared reply message: a result code and an optional text. OK and an empty message are the
 * defaults and are not written on the wire.
 */
public class Response(
  @field:WireField(
    tag = 1,
    adapter = "com.welvora.core.api.v2.hcommon.ResponseCode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val code: ResponseCode = ResponseCode.OK,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Response, Nothing>(ADAPTER, unknownFields) {
  // Always throws; build instances with the constructor or copy().
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknown bytes first, then each field, so two responses that differ only in unknown
   * fields are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Response) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that works out to
    // 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Example: with empty unknown bytes the start is 0, then 0*37 plus the code's hash, then
      // that times 37 plus the message's hash.
      result = result * 37 + code.hashCode()
      result = result * 37 + message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=$code"""
    // The text passes through Wire's sanitize before joining, while the code is printed with its
    // own toString.
    result += """message=${sanitize(message)}"""
    return result.joinToString(prefix = "Response{", separator = ", ", postfix = "}")
  }

  public fun copy(
    code: ResponseCode = this.code,
    message: String = this.message,
    unknownFields: ByteString = this.unknownFields,
  ): Response = Response(code, message, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Response> = object : ProtoAdapter<Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      Response::class, 
      "type.googleapis.com/hcommon.Response", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcommon/common.proto"
    ) {
      override fun encodedSize(`value`: Response): Int {
        // Starts from the unknown bytes and adds each field's tagged size only when that field
        // will be written, matching both encode paths.
        var size = value.unknownFields.size
        if (value.code != ResponseCode.OK) size += ResponseCode.ADAPTER.encodedSizeWithTag(1,
            value.code)
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Response) {
        // Forward writer: fields in tag order, then the unknown bytes.
        if (value.code != ResponseCode.OK) ResponseCode.ADAPTER.encodeWithTag(writer, 1, value.code)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Response) {
        // The reverse writer fills from the end, so the steps run in the opposite order to give
        // the same bytes as the forward path.
        writer.writeBytes(value.unknownFields)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
        if (value.code != ResponseCode.OK) ResponseCode.ADAPTER.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): Response {
        // Defaults stand until a tag overrides them, and if a tag repeats, the last value wins.
        var code: ResponseCode = ResponseCode.OK
        var message: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unknown code number leaves code at OK and is kept as an unknown varint field.
            1 -> try {
              code = ResponseCode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Response(
          code = code,
          message = message,
          unknownFields = unknownFields
        )
      }

      // Keeps code and message and clears only the unknown bytes.
      override fun redact(`value`: Response): Response = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelable creator built from ADAPTER, so parceling uses the protobuf encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<Response> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
