/*
 * Describes a group of OutboundInfo entries as an immutable protobuf message that can also travel
 * in an Android Parcel. It holds a tag and type string, an optional selected entry, two flags and
 * an ordered items list. ADAPTER writes scalar fields only when they differ from their proto3
 * defaults and writes each element of items under tag 6. decode rebuilds nested OutboundInfo
 * values with their own adapter and keeps unknown tags in unknownFields, which encode writes back.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Scalars default to proto3 zero values and items to an empty list, so a group built with no
 * arguments has an encoded size of 0 bytes.
 */
public class OutboundGroup(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val tag: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.welvora.core.api.v2.hcore.OutboundInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val selected: OutboundInfo? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val selectable: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "IsExpand",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val Is_expand: Boolean = false,
  items: List<OutboundInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<OutboundGroup, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 6,
    adapter = "com.welvora.core.api.v2.hcore.OutboundInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
  )
  /**
   * The constructor parameter is stored through immutableCopyOf rather than as passed, which lets
   * decode hand over its working mutable list.
   */
  public val items: List<OutboundInfo> = immutableCopyOf("items", items)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws; copy is the way to derive a changed group.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OutboundGroup) return false
    if (unknownFields != other.unknownFields) return false
    if (tag != other.tag) return false
    if (type != other.type) return false
    if (selected != other.selected) return false
    if (selectable != other.selectable) return false
    if (Is_expand != other.Is_expand) return false
    // items compare through the list's equals, which is ordered: the same entries in a different
    // order make the groups unequal.
    if (items != other.items) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tag.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + (selected?.hashCode() ?: 0)
      result = result * 37 + selectable.hashCode()
      result = result * 37 + Is_expand.hashCode()
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tag=${sanitize(tag)}"""
    result += """type=${sanitize(type)}"""
    if (selected != null) result += """selected=$selected"""
    result += """selectable=$selectable"""
    result += """Is_expand=$Is_expand"""
    // selected and items are left out of the text when null or empty, while both strings and both
    // flags always appear.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "OutboundGroup{", separator = ", ", postfix = "}")
  }

  public fun copy(
    tag: String = this.tag,
    type: String = this.type,
    selected: OutboundInfo? = this.selected,
    selectable: Boolean = this.selectable,
    Is_expand: Boolean = this.Is_expand,
    items: List<OutboundInfo> = this.items,
    unknownFields: ByteString = this.unknownFields,
  ): OutboundGroup = OutboundGroup(tag, type, selected, selectable, Is_expand, items, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OutboundGroup> = object : ProtoAdapter<OutboundGroup>(
      FieldEncoding.LENGTH_DELIMITED, 
      OutboundGroup::class, 
      "type.googleapis.com/hcore.OutboundGroup", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcore/hcore.proto"
    ) {
      public override fun encodedSize(`value`: OutboundGroup): Int {
        var size = value.unknownFields.size
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
        if (value.selected != null) size += OutboundInfo.ADAPTER.encodedSizeWithTag(3,
            value.selected)
        // A true flag adds 2 bytes, one for the tag and one for the varint 1; false adds nothing,
        // matching encode.
        if (value.selectable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.selectable)
        if (value.Is_expand != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.Is_expand)
        // The repeated size has no default check: an empty list adds nothing, and each element
        // adds its own tag, length and body.
        size += OutboundInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.items)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: OutboundGroup) {
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.selected != null) OutboundInfo.ADAPTER.encodeWithTag(writer, 3, value.selected)
        if (value.selectable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.selectable)
        if (value.Is_expand != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.Is_expand)
        // Each element is written separately under tag 6 in list order.
        OutboundInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds from the end, so this overload writes unknownFields, then items,
      // then tags 5 down to 1; the finished bytes read in the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: OutboundGroup) {
        writer.writeBytes(value.unknownFields)
        OutboundInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.items)
        if (value.Is_expand != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.Is_expand)
        if (value.selectable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.selectable)
        if (value.selected != null) OutboundInfo.ADAPTER.encodeWithTag(writer, 3, value.selected)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag)
      }

      public override fun decode(reader: ProtoReader): OutboundGroup {
        var tag: String = ""
        var type: String = ""
        var selected: OutboundInfo? = null
        var selectable: Boolean = false
        var Is_expand: Boolean = false
        // items collects tag 6 occurrences in arrival order, so repeated tags add elements rather
        // than replace.
        val items = mutableListOf<OutboundInfo>()
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 once the message's bytes are used up, which ends the loop.
          when (val nextTag = reader.nextTag()) {
            -1 -> break
            1 -> tag = ProtoAdapter.STRING.decode(reader)
            2 -> type = ProtoAdapter.STRING.decode(reader)
            // A second tag 3 replaces the earlier selected entry rather than merging with it.
            3 -> selected = OutboundInfo.ADAPTER.decode(reader)
            4 -> selectable = ProtoAdapter.BOOL.decode(reader)
            5 -> Is_expand = ProtoAdapter.BOOL.decode(reader)
            6 -> items.add(OutboundInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(nextTag)
          }
        }
        // Tags absent from the input keep the defaults set before the loop.
        return OutboundGroup(
          tag = tag,
          type = type,
          selected = selected,
          selectable = selectable,
          Is_expand = Is_expand,
          items = items,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // tag, type and both flags pass through unchanged; selected and every element of items go
      // through OutboundInfo.ADAPTER.redact, and unknown fields are dropped.
      public override fun redact(`value`: OutboundGroup): OutboundGroup = value.copy(
        selected = value.selected?.let(OutboundInfo.ADAPTER::redact),
        items = value.items.redactElements(OutboundInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // CREATOR rebuilds groups from a Parcel through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<OutboundGroup> = AndroidMessage.newCreator(ADAPTER)
  }
}
