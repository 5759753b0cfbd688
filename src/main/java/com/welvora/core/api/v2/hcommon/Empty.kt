/*
 * Wire-generated proto3 message hcommon.Empty with no fields, usable as a Parcelable. Its adapter
 * decodes by reading every tag into unknownFields and encodes by writing those bytes back, so
 * equality and hashing depend only on them.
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
import okio.ByteString

/**
 * Protobuf message with no declared fields. Anything on the wire is kept in unknownFields and
 * written back unchanged.
 */
public class Empty(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Empty, Nothing>(ADAPTER, unknownFields) {
  // Always throws; build instances with the constructor or copy().
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Empty) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Equal unknown bytes give equal hashes, matching equals; the value is recomputed on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Empty{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): Empty = Empty(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Empty> = object : ProtoAdapter<Empty>(
      FieldEncoding.LENGTH_DELIMITED, 
      Empty::class, 
      "type.googleapis.com/hcommon.Empty", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcommon/common.proto"
    ) {
      override fun encodedSize(`value`: Empty): Int {
        // Example: a body holding one unknown 3-byte field reports size 3, without the message's
        // own tag or length prefix.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Empty) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Empty) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Empty {
        // forEachTag returns the collected unknown bytes once the message's end is reached.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return Empty(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: Empty): Empty = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels by encoding with ADAPTER and rebuilds from those bytes.
    @JvmField
    public val CREATOR: Parcelable.Creator<Empty> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
