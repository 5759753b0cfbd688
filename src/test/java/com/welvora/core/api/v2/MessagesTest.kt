/*
 * Checks the Wire-generated messages of the core's API. all() builds one filled-in sample of each
 * type, adapter() reaches its ProtoAdapter without knowing the type, and fwd() encodes with the
 * forward ProtoWriter. The first test matches those bytes against the reverse writer, encodedSize,
 * decoding and a Parcel round trip. The other tests cover default encoding, unknown fields,
 * redact, sanitized toString and each enum's fromValue.
 */
package com.welvora.core.api.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.WireEnum
import com.squareup.wire.internal.sanitize
import com.welvora.core.api.v2.config.*
import com.welvora.core.api.v2.hcommon.*
import com.welvora.core.api.v2.hcore.*
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
  private val unk = "f80601".decodeHex() // field 111, varint 1

  /**
   * Every field is moved off its default, including negative numbers and an Instant with nanos, so
   * each field is actually written. u is placed at three depths (the top level,
   * group_selected_outbound and IpInfo), which gives the redact test something to strip at each.
   */
  private fun info(u: ByteString = ByteString.EMPTY) = OutboundInfo(
    tag = "t,1", type = "vless", url_test_time = Instant.ofEpochSecond(5, 6), url_test_delay = -1,
    ipinfo = IpInfo(u), is_selected = true, is_group = true, is_secure = true, is_visible = true,
    group_selected_outbound = OutboundInfo(tag = "n", unknownFields = u), port = -1, host = "h",
    tag_display = "d", unknownFields = u)

  private fun groups(u: ByteString = ByteString.EMPTY) = OutboundGroupList(listOf(OutboundGroup(
    tag = "g", type = "selector", selected = info(u), selectable = true, Is_expand = true,
    items = listOf(info(u), OutboundInfo(tag = "x")), unknownFields = u)), u)

  /**
   * Order matters here: toStringSanitizesStrings reads entries 1, 2 and 5 to 8 by index, so
   * inserting or moving an entry breaks its checks.
   */
  private fun all(): List<AndroidMessage<*, *>> = listOf(
    Rule(list_order = -1, enabled = true, name = "r,1", rule_sets = listOf("a", "b"),
      package_names = listOf("p"), process_names = listOf("n"), process_paths = listOf("/x"),
      port_ranges = listOf("1:2"), source_port_ranges = listOf("3"), ip_cidrs = listOf("1.0.0.0/8"),
      source_ip_cidrs = listOf("::/0"), domains = listOf("d,1"), domain_suffixes = listOf(".s"),
      domain_keywords = listOf("k"), domain_regexes = listOf("^r$"), unknownFields = unk),
    SetupRequest(base_path = "/b", working_dir = "/w", temp_dir = "/t", flutter_status_port = 8080,
      listen = "l", secret = "s,1", debug = true, mode = SetupMode.GRPC_BACKGROUND, unknownFields = unk),
    info(unk), groups(unk).items[0], groups(unk),
    LogMessage(LogLevel.ERROR, LogType.CONFIG, "m,1", Instant.ofEpochSecond(7), unk),
    SystemInfo(1, -2, "o,1", "p", unk),
    CoreInfoResponse(CoreStates.STARTED, MessageType.ERROR_EXTENSION, "c,1", unk),
    Response(ResponseCode.FAILED, "f,1", unk))

  private fun adapter(m: Any) = (m as AndroidMessage<*, *>).adapter as ProtoAdapter<Any>

  private fun fwd(a: ProtoAdapter<Any>, m: Any) = Buffer().also { a.encode(ProtoWriter(it), m) }.readByteString()

  @Test fun roundTripsForwardAndReverseAndParcel() {
    for (m in all()) {
      val a = adapter(m)
      val bytes = fwd(a, m)
      // ReverseProtoWriter fills its buffer from the end, so equal bytes show that both encode
      // overloads of each adapter write the same fields in the same order.
      val rev = ReverseProtoWriter().also { a.encode(it, m) }
      assertEquals(m.javaClass.simpleName, bytes, Buffer().also { rev.writeTo(it) }.readByteString())
      // encodedSize must agree with the real length, because the forward writer prefixes nested
      // messages with sizes computed this way.
      assertEquals(bytes.size, a.encodedSize(m))
      assertEquals(m, a.decode(bytes))
      val p = Parcel.obtain()
      m.writeToParcel(p, 0)
      // This rewinds the parcel; without it, createFromParcel would start reading past the written
      // data.
      p.setDataPosition(0)
      val creator = m.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
      assertEquals(m, creator.createFromParcel(p))
      p.recycle()
    }
  }

  @Test fun defaultsEncodeToNothing() {
    for (m in listOf(Rule(), SetupRequest(), OutboundInfo(), OutboundGroup(), OutboundGroupList(),
        LogMessage(), SystemInfo(), CoreInfoResponse(), Response(), IpInfo(), Empty())) {
      // Fields at their default are left off the wire, so an all-default message writes zero
      // bytes, and decoding zero bytes must give back an equal default.
      assertEquals(m.javaClass.simpleName, 0, fwd(adapter(m), m).size)
      assertEquals(m, adapter(m).decode(ByteString.EMPTY))
    }
  }

  @Test fun unknownEnumNumbersAreKeptAsUnknownFields() {
    // Each hex input must decode with all of its bytes landing in unknownFields, which means no
    // declared field takes a value from it.
    val cases = listOf<Pair<ProtoAdapter<*>, String>>(
      Rule.ADAPTER to "2007", Rule.ADAPTER to "4807", Rule.ADAPTER to "6007",
      SetupRequest.ADAPTER to "4009", LogMessage.ADAPTER to "0809", LogMessage.ADAPTER to "1009",
      CoreInfoResponse.ADAPTER to "0809", CoreInfoResponse.ADAPTER to "1063", Response.ADAPTER to "0809")
    for ((a, hex) in cases) {
      val m = a.decode(hex.decodeHex()) as AndroidMessage<*, *>
      assertEquals(hex, hex.decodeHex(), m.unknownFields)
      // Redacting drops the unknown bytes, and equality with the message decoded from nothing
      // shows that every declared field stayed at its default.
      assertEquals(hex, a.decode(ByteString.EMPTY), adapter(m).redact(m))
      // Re-encoding must write the kept bytes back unchanged.
      assertEquals(hex, hex.decodeHex(), fwd(adapter(m), m))
    }
  }

  @Test fun redactDropsUnknownFieldsAlsoNested() {
    // groups() built without unknown bytes is the expected result, so every level that groups(unk)
    // filled must be stripped.
    assertEquals(groups(), OutboundGroupList.ADAPTER.redact(groups(unk)))
    for (m in all()) assertEquals(ByteString.EMPTY, (adapter(m).redact(m) as AndroidMessage<*, *>).unknownFields)
  }

  @Test fun toStringSanitizesStrings() {
    // This guards the test itself: if sanitize left such strings alone, the checks below would
    // pass without any sanitizing.
    assertNotEquals("r,1", sanitize("r,1"))
    val m = all()
    val s = m[0].toString()
    // The prefix also fixes the order of fields in toString and shows that the unset outbound
    // prints as proxy.
    assertTrue(s, s.startsWith("Rule{list_order=-1, enabled=true, name=${sanitize("r,1")}, outbound=proxy"))
    assertTrue(s, s.contains("domains=${sanitize(listOf("d,1"))}"))
    for ((i, f) in listOf(1 to "secret=s,1", 2 to "tag=t,1", 5 to "message=m,1",
        6 to "current_outbound=o,1", 7 to "message=c,1", 8 to "message=f,1")) {
      // Each pair string holds one '=', so secret=s,1 splits into secret and s,1, and only the
      // value is sanitized for the expected text.
      val (k, v) = f.split("=")
      assertTrue(m[i].toString(), m[i].toString().contains("$k=${sanitize(v)}"))
    }
  }

  @Test fun enumFromValueMapsNumbersBack() {
    val enums = listOf<Pair<Array<out WireEnum>, (Int) -> WireEnum?>>(
      ResponseCode.values() to ResponseCode::fromValue, CoreStates.values() to CoreStates::fromValue,
      LogLevel.values() to LogLevel::fromValue, LogType.values() to LogType::fromValue,
      MessageType.values() to MessageType::fromValue, SetupMode.values() to SetupMode::fromValue)
    for ((values, from) in enums) {
      for (e in values) assertSame(e, from(e.value))
      // Both -1 and values.size must map to null. For constants numbered 0 to n-1 without gaps
      // (for example three constants, numbered 0, 1 and 2), 3 is the first unused number.
      assertNull(from(values.size))
      assertNull(from(-1))
    }
  }
}
