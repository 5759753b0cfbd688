/*
 * Holds an ordered repeated field of OutboundGroup messages under tag 1, together with any
 * unrecognised tags. The companion ADAPTER hands each element to OutboundGroup.ADAPTER for sizing,
 * writing, reading and redaction. CREATOR sends Parcel traffic through the same adapter. Equality,
 * hashing and text output are all built from items and unknownFields.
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
import okio.ByteString

/**
 * Protobuf message wrapping a list of outbound groups. An empty list adds no bytes.
 */
public class OutboundGroupList(
  items: List<OutboundGroup> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<OutboundGroupList, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each element is written as its own tag-1 entry, so a list of three groups produces three
   * entries on the wire.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.welvora.core.api.v2.hcore.OutboundGroup#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The order follows the constructor argument, which decode fills in wire order.
   */
  public val items: List<OutboundGroup> = immutableCopyOf("items", items)

  // Always throws; build instances with the constructor or copy().
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OutboundGroupList) return false
    if (unknownFields != other.unknownFields) return false
    // Lists are compared element by element in order, so the same groups in a different order make
    // the messages unequal.
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode holds the cached value, with 0 meaning it has not been computed yet. A real
    // hash of 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Combines the two hashes as u * 37 + i. For example, u = 1 and i = 2 gives 39.
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as OutboundGroupList{}. A non-empty one prints items=[...] using each
    // group's own toString.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "OutboundGroupList{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments left out keep this instance's list and bytes.
   */
  public fun copy(
    items: List<OutboundGroup> = this.items,
    unknownFields: ByteString = this.unknownFields,
  ): OutboundGroupList = OutboundGroupList(items, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OutboundGroupList> = object : ProtoAdapter<OutboundGroupList>(
      FieldEncoding.LENGTH_DELIMITED, 
      OutboundGroupList::class, 
      "type.googleapis.com/hcore.OutboundGroupList", 
      Syntax.PROTO_3, 
      null, 
      "v2/hcore/hcore.proto"
    ) {
      override fun encodedSize(`value`: OutboundGroupList): Int {
        var size = value.unknownFields.size
        // For an empty list the repeated adapter adds 0, so the size is just the unknown byte
        // count.
        size += OutboundGroup.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: OutboundGroupList) {
        // The forward writer emits the groups first and the unknown bytes after them.
        OutboundGroup.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: OutboundGroupList) {
        // ReverseProtoWriter fills its output from the end. Writing the unknown bytes first
        // therefore places them after the groups, giving the same layout as the forward overload.
        writer.writeBytes(value.unknownFields)
        OutboundGroup.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
      }

      override fun decode(reader: ProtoReader): OutboundGroupList {
        // Groups are appended in wire order.
        val items = mutableListOf<OutboundGroup>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 entry decodes one group and appends it. Entries mixed in among unknown
            // tags are still gathered into items, but re-encoding then writes all the groups
            // before the unknown bytes.
            1 -> items.add(OutboundGroup.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return OutboundGroupList(
          items = items,
          unknownFields = unknownFields
        )
      }

      // Each group is redacted through OutboundGroup.ADAPTER and the unknown bytes are dropped.
      // The list keeps its length and order.
      override fun redact(`value`: OutboundGroupList): OutboundGroupList = value.copy(
        items = value.items.redactElements(OutboundGroup.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel data is encoded and decoded through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<OutboundGroupList> = AndroidMessage.newCreator(ADAPTER)

    // Fixed Java serialization version.
    private const val serialVersionUID: Long = 0L
  }
}
