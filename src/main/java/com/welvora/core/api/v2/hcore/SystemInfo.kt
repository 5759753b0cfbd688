/*
 * Carries two Int64 counters and two strings under tags 1 to 4, together with any unrecognised
 * tags. The companion ADAPTER skips a field that still holds 0 or "" both when measuring and when
 * writing. Decode starts every field at that same default, so an absent field and a default field
 * read back alike. CREATOR passes Parcel data through ADAPTER, while equals, hashCode and toString
 * cover all four fields.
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
 * Protobuf message for one traffic snapshot. Totals are running byte counts; defaults (0, empty)
 * are omitted on the wire.
 */
public class SystemInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "uplinkTotal",
    schemaIndex = 0,
  )
  public val uplink_total: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "downlinkTotal",
    schemaIndex = 1,
  )
  public val downlink_total: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currentOutbound",
    schemaIndex = 2,
  )
  public val current_outbound: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currentProfile",
    schemaIndex = 3,
  )
  public val current_profile: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SystemInfo, Nothing>(ADAPTER, unknownFields) {
  // Always throws; build instances with the constructor or copy().
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Checks identity and type first, then compares field by field.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SystemInfo) return false
    // The unknown bytes are compared too, so two snapshots with equal fields but different
    // unrecognised tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (uplink_total != other.uplink_total) return false
    if (downlink_total != other.downlink_total) return false
    if (current_outbound != other.current_outbound) return false
    if (current_profile != other.current_profile) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result after the first call, with 0 meaning it has not been
    // computed yet. A real hash of 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in as result * 37 + its hash, in declaration order. For example, a
      // running value of 1 combined with a field hash of 2 gives 39.
      result = result * 37 + uplink_total.hashCode()
      result = result * 37 + downlink_total.hashCode()
      result = result * 37 + current_outbound.hashCode()
      result = result * 37 + current_profile.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Unlike the encoder, this lists every field even when it is at its default, so a default
   * instance still shows uplink_total=0 and downlink_total=0.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uplink_total=$uplink_total"""
    result += """downlink_total=$downlink_total"""
    // The string values pass through sanitize before joining, while the two counters are printed
    // as plain numbers.
    result += """current_outbound=${sanitize(current_outbound)}"""
    result += """current_profile=${sanitize(current_profile)}"""
    return result.joinToString(prefix = "SystemInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, unknownFields included. For example,
   * copy(uplink_total = 5) changes only the first counter.
   */
  public fun copy(
    uplink_total: Long = this.uplink_total,
    downlink_total: Long = this.downlink_total,
    current_outbound: String = this.current_outbound,
    current_profile: String = this.current_profile,
    unknownFields: ByteString = this.unknownFields,
  ): SystemInfo = SystemInfo(uplink_total, downlink_total, current_outbound, current_profile,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SystemInfo> = object : ProtoAdapter<SystemInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      SystemInfo::class, 
      "type.googleapis.com/hcore.SystemInfo", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcore/hcore.proto"
    ) {
      override fun encodedSize(`value`: SystemInfo): Int {
        var size = value.unknownFields.size
        // A worked example: uplink_total = 300 needs a 1-byte key and a 2-byte varint, so it adds
        // 3. A negative value takes a 10-byte varint plus the key.
        if (value.uplink_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.uplink_total)
        if (value.downlink_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.downlink_total)
        // A string adds its key, a length prefix and its UTF-8 bytes, so "ab" adds 1 + 1 + 2 = 4.
        // The check is only against "", so whitespace-only text is still written.
        if (value.current_outbound != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.current_outbound)
        if (value.current_profile != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.current_profile)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SystemInfo) {
        // Each guard here matches the one in encodedSize, so the length computed there agrees with
        // the bytes written here.
        if (value.uplink_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.uplink_total)
        if (value.downlink_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.downlink_total)
        if (value.current_outbound != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.current_outbound)
        if (value.current_profile != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.current_profile)
        // The unknown bytes are placed after tags 1 to 4.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: SystemInfo) {
        // ReverseProtoWriter builds its output from the end. Writing the unknown bytes first and
        // then tags 4 down to 1 therefore yields tags 1 to 4 followed by the unknown bytes, the
        // same layout as the forward overload.
        writer.writeBytes(value.unknownFields)
        if (value.current_profile != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.current_profile)
        if (value.current_outbound != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.current_outbound)
        if (value.downlink_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.downlink_total)
        if (value.uplink_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.uplink_total)
      }

      override fun decode(reader: ProtoReader): SystemInfo {
        // These locals start at the defaults that the encoder omits, so any missing tag decodes to
        // 0 or "".
        var uplink_total: Long = 0L
        var downlink_total: Long = 0L
        var current_outbound: String = ""
        var current_profile: String = ""
        // Tags other than 1 to 4 go to readUnknownField, and forEachTag returns those bytes as
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            1 -> uplink_total = ProtoAdapter.INT64.decode(reader)
            2 -> downlink_total = ProtoAdapter.INT64.decode(reader)
            3 -> current_outbound = ProtoAdapter.STRING.decode(reader)
            4 -> current_profile = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SystemInfo(
          uplink_total = uplink_total,
          downlink_total = downlink_total,
          current_outbound = current_outbound,
          current_profile = current_profile,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; both counters and both strings pass through redaction
      // unchanged.
      override fun redact(`value`: SystemInfo): SystemInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel data is encoded and decoded through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<SystemInfo> = AndroidMessage.newCreator(ADAPTER)

    // Fixed Java serialization version.
    private const val serialVersionUID: Long = 0L
  }
}
