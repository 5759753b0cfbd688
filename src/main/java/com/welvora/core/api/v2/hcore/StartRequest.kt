/*
 * Holds protobuf input as untyped bytes. ADAPTER decodes by saving every tag into unknownFields
 * and encodes by writing that saved block back. CREATOR sends Parcel data through ADAPTER.
 * Equality, hash, size and redaction all come from that block.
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
import okio.ByteString

/**
 * Protobuf message with no declared fields. Anything on the wire is kept in unknownFields and
 * written back unchanged.
 */
public class StartRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<StartRequest, Nothing>(ADAPTER, unknownFields) {
  // Always throws; build instances with the constructor or copy().
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two instances match only when their unknownFields bytes are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartRequest) return false
    // Re-encoding a decoded instance reproduces its bytes, so a round trip through ADAPTER keeps
    // instances equal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is taken straight from the bytes, without caching.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Fixed text that leaves out the stored bytes.
   */
  override fun toString(): String = "StartRequest{}"

  /**
   * With no argument, the copy holds the same bytes as this instance.
   */
  public fun copy(unknownFields: ByteString = this.unknownFields): StartRequest = StartRequest(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StartRequest> = object : ProtoAdapter<StartRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      StartRequest::class, 
      "type.googleapis.com/hcore.StartRequest", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcore/hcore.proto"
    ) {
      // The size is only the stored byte count. For example, a 10-byte input gives 10, and the
      // default instance gives 0.
      override fun encodedSize(`value`: StartRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: StartRequest) {
        writer.writeBytes(value.unknownFields)
      }

      // One block written in reverse mode gives the same result as the forward overload.
      override fun encode(writer: ReverseProtoWriter, `value`: StartRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StartRequest {
        // Each tag is passed to readUnknownField; empty input ends the loop at once and yields
        // empty unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return StartRequest(
          unknownFields = unknownFields
        )
      }

      // Dropping unknownFields leaves an instance equal to StartRequest().
      override fun redact(`value`: StartRequest): StartRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel transfer uses ADAPTER in both directions.
    @JvmField
    public val CREATOR: Parcelable.Creator<StartRequest> = AndroidMessage.newCreator(ADAPTER)

    // Fixed Java serialization version.
    private const val serialVersionUID: Long = 0L
  }
}
