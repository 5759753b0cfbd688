/*
 * Defines an immutable protocol-buffer message, in proto3 syntax and built on the Wire library,
 * that carries one outbound entry: a tag, a type, a URL test time and delay, optional IP info,
 * several flags, an optional nested entry of the same type, a port, a host and a display tag. The
 * companion ADAPTER is the single path to and from bytes. Every scalar field that holds its
 * default (empty string, zero or false) is left out when written, and comes back as that default
 * when read. Tags the adapter does not recognise are kept in unknownFields and written out again.
 * CREATOR turns the same byte encoding into Android Parcelable support.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import java.time.Instant

/**
 * Most fields are constructor properties annotated with OMIT_IDENTITY. ipinfo,
 * group_selected_outbound, port and host are plain constructor parameters instead, copied into
 * body properties that carry their own annotations. Tag numbers and schemaIndex differ for
 * group_selected_outbound, which is tag 13 but schemaIndex 7. Any change to either number must
 * keep the same field meaning on both ends of the wire.
 */
public class OutboundInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val `tag`: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val `type`: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "urlTestTime",
    schemaIndex = 2,
  )
  public val `url_test_time`: Instant? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "urlTestDelay",
    schemaIndex = 3,
  )
  public val `url_test_delay`: Int = 0,
  ipinfo: IpInfo? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isSelected",
    schemaIndex = 5,
  )
  public val `is_selected`: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isGroup",
    schemaIndex = 6,
  )
  public val `is_group`: Boolean = false,
  group_selected_outbound: OutboundInfo? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isSecure",
    schemaIndex = 8,
  )
  public val `is_secure`: Boolean = false,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isVisible",
    schemaIndex = 9,
  )
  public val `is_visible`: Boolean = false,
  port: Int = 0,
  host: String = "",
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagDisplay",
    schemaIndex = 12,
  )
  public val `tag_display`: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<OutboundInfo, Nothing>(ADAPTER, unknownFields) {
  // This field has no OMIT_IDENTITY label, so null stands for absent. Wire's encodeWithTag writes
  // nothing for a null value, and decode leaves the field null when tag 5 never appears.
  @field:WireField(
    tag = 5,
    adapter = "com.welvora.core.api.v2.hcore.IpInfo#ADAPTER",
    schemaIndex = 4,
  )
  public val ipinfo: IpInfo? = ipinfo

  // The message contains its own type, so nesting depth is limited only by the data. equals,
  // hashCode, toString, encoding and redact all recurse into this field.
  @field:WireField(
    tag = 13,
    adapter = "com.welvora.core.api.v2.hcore.OutboundInfo#ADAPTER",
    jsonName = "groupSelectedOutbound",
    schemaIndex = 7,
  )
  public val group_selected_outbound: OutboundInfo? = group_selected_outbound

  // The value is unsigned 32-bit on the wire but is held in a signed Int. A wire value of
  // 4294967295 therefore reads back as -1, and any negative Int is written as a large unsigned
  // number.
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  public val port: Int = port

  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  public val host: String = host

  // Builders are unavailable in this build, and calling this always throws. To make modified
  // instances, use copy instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only when their unknownFields bytes and all thirteen declared fields
  // match. The nested group_selected_outbound is compared through its own equals.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OutboundInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (tag != other.tag) return false
    if (type != other.type) return false
    if (url_test_time != other.url_test_time) return false
    if (url_test_delay != other.url_test_delay) return false
    if (ipinfo != other.ipinfo) return false
    if (is_selected != other.is_selected) return false
    if (is_group != other.is_group) return false
    if (group_selected_outbound != other.group_selected_outbound) return false
    if (is_secure != other.is_secure) return false
    if (is_visible != other.is_visible) return false
    if (port != other.port) return false
    if (host != other.host) return false
    if (tag_display != other.tag_display) return false
    return true
  }

  // The result is cached in the inherited hashCode slot, where 0 means "not yet computed". Each
  // field folds in as result * 37 + fieldHash, starting from the hash of unknownFields, and a null
  // message or time contributes 0. If the final value happens to be 0 itself, it is recomputed on
  // every call.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tag.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + (url_test_time?.hashCode() ?: 0)
      result = result * 37 + url_test_delay.hashCode()
      result = result * 37 + (ipinfo?.hashCode() ?: 0)
      result = result * 37 + is_selected.hashCode()
      result = result * 37 + is_group.hashCode()
      result = result * 37 + (group_selected_outbound?.hashCode() ?: 0)
      result = result * 37 + is_secure.hashCode()
      result = result * 37 + is_visible.hashCode()
      result = result * 37 + port.hashCode()
      result = result * 37 + host.hashCode()
      result = result * 37 + tag_display.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields go through sanitize before printing. url_test_time, ipinfo and
  // group_selected_outbound are left out when null. The output looks like OutboundInfo{tag=a,
  // type=b, url_test_delay=0, ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tag=${sanitize(tag)}"""
    result += """type=${sanitize(type)}"""
    if (url_test_time != null) result += """url_test_time=$url_test_time"""
    result += """url_test_delay=$url_test_delay"""
    if (ipinfo != null) result += """ipinfo=$ipinfo"""
    result += """is_selected=$is_selected"""
    result += """is_group=$is_group"""
    if (group_selected_outbound != null) result += """group_selected_outbound=$group_selected_outbound"""
    result += """is_secure=$is_secure"""
    result += """is_visible=$is_visible"""
    result += """port=$port"""
    result += """host=${sanitize(host)}"""
    result += """tag_display=${sanitize(tag_display)}"""
    return result.joinToString(prefix = "OutboundInfo{", separator = ", ", postfix = "}")
  }

  // Each argument defaults to the current value, so copy(port = 443) changes only the port. Nested
  // messages and unknownFields are passed on by reference, not rebuilt.
  public fun copy(
    tag: String = this.tag,
    type: String = this.type,
    url_test_time: Instant? = this.url_test_time,
    url_test_delay: Int = this.url_test_delay,
    ipinfo: IpInfo? = this.ipinfo,
    is_selected: Boolean = this.is_selected,
    is_group: Boolean = this.is_group,
    group_selected_outbound: OutboundInfo? = this.group_selected_outbound,
    is_secure: Boolean = this.is_secure,
    is_visible: Boolean = this.is_visible,
    port: Int = this.port,
    host: String = this.host,
    tag_display: String = this.tag_display,
    unknownFields: ByteString = this.unknownFields,
  ): OutboundInfo = OutboundInfo(tag, type, url_test_time, url_test_delay, ipinfo,
      is_selected, is_group, group_selected_outbound, is_secure, is_visible, port, host,
      tag_display, unknownFields)

  // ADAPTER and CREATOR hold no per-instance state. ADAPTER refers to itself for the nested field,
  // which works because it is only read when encoding or decoding runs.
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OutboundInfo> = object : ProtoAdapter<OutboundInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      OutboundInfo::class, 
      "type.googleapis.com/hcore.OutboundInfo", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcore/hcore.proto"
    ) {
      // This must report exactly the byte count that encode produces, so it applies the same
      // default checks field by field. An instance with all defaults and no unknown fields
      // measures 0 bytes.
      override fun encodedSize(`value`: OutboundInfo): Int {
        var size = value.unknownFields.size
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
        if (value.url_test_time != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(3, value.url_test_time)
        if (value.url_test_delay != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.url_test_delay)
        // No null check is needed here, because encodedSizeWithTag returns 0 for a null value.
        size += IpInfo.ADAPTER.encodedSizeWithTag(5, value.ipinfo)
        if (value.is_selected != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
            value.is_selected)
        if (value.is_group != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_group)
        size += OutboundInfo.ADAPTER.encodedSizeWithTag(13, value.group_selected_outbound)
        if (value.is_secure != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.is_secure)
        if (value.is_visible != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(9,
            value.is_visible)
        if (value.port != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.port)
        if (value.host != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.host)
        if (value.tag_display != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12,
            value.tag_display)
        return size
      }

      // Fields are written in declaration order, which places tag 13 between tags 7 and 8.
      // Decoding matches on tag numbers, so this order does not affect reading.
      override fun encode(writer: ProtoWriter, `value`: OutboundInfo) {
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.url_test_time != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3,
            value.url_test_time)
        if (value.url_test_delay != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.url_test_delay)
        IpInfo.ADAPTER.encodeWithTag(writer, 5, value.ipinfo)
        if (value.is_selected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.is_selected)
        if (value.is_group != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_group)
        OutboundInfo.ADAPTER.encodeWithTag(writer, 13, value.group_selected_outbound)
        if (value.is_secure != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_secure)
        if (value.is_visible != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_visible)
        if (value.port != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.port)
        if (value.host != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.host)
        if (value.tag_display != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.tag_display)
        // Unknown fields are written last and byte-for-byte, so fields added later by other
        // senders pass through unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. Writing in exactly the opposite order of
      // the forward encode therefore yields the same byte layout, which is why unknownFields comes
      // first here.
      override fun encode(writer: ReverseProtoWriter, `value`: OutboundInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.tag_display != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.tag_display)
        if (value.host != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.host)
        if (value.port != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.port)
        if (value.is_visible != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_visible)
        if (value.is_secure != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_secure)
        OutboundInfo.ADAPTER.encodeWithTag(writer, 13, value.group_selected_outbound)
        if (value.is_group != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_group)
        if (value.is_selected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.is_selected)
        IpInfo.ADAPTER.encodeWithTag(writer, 5, value.ipinfo)
        if (value.url_test_delay != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.url_test_delay)
        if (value.url_test_time != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3,
            value.url_test_time)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag)
      }

      // Each local starts at its proto3 default, so any field missing from the input decodes as
      // that default. If a tag appears more than once, the last occurrence replaces earlier ones,
      // including for the message fields.
      override fun decode(reader: ProtoReader): OutboundInfo {
        var tag: String = ""
        var type: String = ""
        var url_test_time: Instant? = null
        var url_test_delay: Int = 0
        var ipinfo: IpInfo? = null
        var is_selected: Boolean = false
        var is_group: Boolean = false
        var group_selected_outbound: OutboundInfo? = null
        var is_secure: Boolean = false
        var is_visible: Boolean = false
        var port: Int = 0
        var host: String = ""
        var tag_display: String = ""
        // forEachTag runs the block once for each field in the input and returns the raw bytes
        // that readUnknownField gathered for unrecognised tags.
        val unknownFields = reader.forEachTag { fieldTag ->
          when (fieldTag) {
            1 -> tag = ProtoAdapter.STRING.decode(reader)
            2 -> type = ProtoAdapter.STRING.decode(reader)
            3 -> url_test_time = ProtoAdapter.INSTANT.decode(reader)
            4 -> url_test_delay = ProtoAdapter.INT32.decode(reader)
            5 -> ipinfo = IpInfo.ADAPTER.decode(reader)
            6 -> is_selected = ProtoAdapter.BOOL.decode(reader)
            7 -> is_group = ProtoAdapter.BOOL.decode(reader)
            13 -> group_selected_outbound = OutboundInfo.ADAPTER.decode(reader)
            8 -> is_secure = ProtoAdapter.BOOL.decode(reader)
            9 -> is_visible = ProtoAdapter.BOOL.decode(reader)
            // Same signed reinterpretation as the port property: values above Int.MAX_VALUE come
            // out negative.
            10 -> port = ProtoAdapter.UINT32.decode(reader)
            11 -> host = ProtoAdapter.STRING.decode(reader)
            12 -> tag_display = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(fieldTag)
          }
        }
        // The named arguments route each decoded value past the constructor's positional order, in
        // which port and host are not annotated parameters.
        return OutboundInfo(
          tag = tag,
          type = type,
          url_test_time = url_test_time,
          url_test_delay = url_test_delay,
          ipinfo = ipinfo,
          is_selected = is_selected,
          is_group = is_group,
          group_selected_outbound = group_selected_outbound,
          is_secure = is_secure,
          is_visible = is_visible,
          port = port,
          host = host,
          tag_display = tag_display,
          unknownFields = unknownFields
        )
      }

      // Time, ipinfo and the nested outbound are replaced by their own redacted forms, and unknown
      // fields are dropped. The string, number and flag fields are kept as they are, since none of
      // them is marked for redaction.
      override fun redact(`value`: OutboundInfo): OutboundInfo = value.copy(
        url_test_time = value.url_test_time?.let(ProtoAdapter.INSTANT::redact),
        ipinfo = value.ipinfo?.let(IpInfo.ADAPTER::redact),
        group_selected_outbound = value.group_selected_outbound?.let(OutboundInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling serialises through ADAPTER, so a parcel carries the same bytes as the protobuf
    // encoding, unknown fields included.
    @JvmField
    public val CREATOR: Parcelable.Creator<OutboundInfo> = AndroidMessage.newCreator(ADAPTER)

    // A fixed value of zero keeps Java serialization compatible while the class shape is
    // unchanged.
    private const val serialVersionUID: Long = 0L
  }
}
