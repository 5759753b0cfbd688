/*
 * Holds one routing rule as an immutable proto3 message, together with the ProtoAdapter that
 * converts it to and from wire bytes. Decoding reads each tag into a local variable or list, then
 * passes them to the constructor, which takes read-only copies of every list. Encoding goes the
 * other way: it writes scalar fields only when they differ from their defaults, and it writes
 * every list element. Bytes for unrecognised tags, and enum numbers with no matching constant,
 * travel in unknownFields, so a decode followed by an encode keeps them. equals and hashCode read
 * all eighteen fields plus unknownFields, and CREATOR reuses ADAPTER for Parcelable.
 */
package com.welvora.core.api.v2.config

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
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Scalar fields are constructor properties labelled OMIT_IDENTITY. Their defaults (0, false, the
 * empty string, Outbound.proxy, Network.all) are never written to the wire, and a decode yields
 * them when the tag is absent. The list parameters are plain constructor arguments rather than
 * properties, so the class body can store copies of them. Each tag number must match the one used
 * in encodedSize, both encode methods and decode. Here schemaIndex is the tag minus one.
 */
class Rule(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32", schemaIndex = 0, label = WireField.Label.OMIT_IDENTITY)
    val list_order: Int = 0,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 1, label = WireField.Label.OMIT_IDENTITY)
    val enabled: Boolean = false,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 2, label = WireField.Label.OMIT_IDENTITY)
    val name: String = "",
    @field:WireField(tag = 4, adapter = "com.welvora.core.api.v2.config.Outbound#ADAPTER", schemaIndex = 3, label = WireField.Label.OMIT_IDENTITY)
    val outbound: Outbound = Outbound.proxy,
    rule_sets: List<String> = emptyList(),
    package_names: List<String> = emptyList(),
    process_names: List<String> = emptyList(),
    process_paths: List<String> = emptyList(),
    @field:WireField(tag = 9, adapter = "com.welvora.core.api.v2.config.Network#ADAPTER", schemaIndex = 8, label = WireField.Label.OMIT_IDENTITY)
    val network: Network = Network.all,
    port_ranges: List<String> = emptyList(),
    source_port_ranges: List<String> = emptyList(),
    protocols: List<Protocol> = emptyList(),
    ip_cidrs: List<String> = emptyList(),
    source_ip_cidrs: List<String> = emptyList(),
    domains: List<String> = emptyList(),
    domain_suffixes: List<String> = emptyList(),
    domain_keywords: List<String> = emptyList(),
    domain_regexes: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Rule, Nothing>(ADAPTER, unknownFields) {
    // Each repeated field is stored through immutableCopyOf. If the caller, or decode, later
    // changes the list it passed in, this message does not change. The first argument is the field
    // name used in the library's error text. jsonName is the key used for JSON, such as rule_set
    // here, and it differs from the Kotlin property name, so the two must be changed together.
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "rule_set", schemaIndex = 4, label = WireField.Label.REPEATED)
    val rule_sets: List<String> = immutableCopyOf("rule_sets", rule_sets)

    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "package_name", schemaIndex = 5, label = WireField.Label.REPEATED)
    val package_names: List<String> = immutableCopyOf("package_names", package_names)

    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "process_name", schemaIndex = 6, label = WireField.Label.REPEATED)
    val process_names: List<String> = immutableCopyOf("process_names", process_names)

    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "process_path", schemaIndex = 7, label = WireField.Label.REPEATED)
    val process_paths: List<String> = immutableCopyOf("process_paths", process_paths)

    @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "port_range", schemaIndex = 9, label = WireField.Label.REPEATED)
    val port_ranges: List<String> = immutableCopyOf("port_ranges", port_ranges)

    @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "source_port_range", schemaIndex = 10, label = WireField.Label.REPEATED)
    val source_port_ranges: List<String> = immutableCopyOf("source_port_ranges", source_port_ranges)

    // Unlike the string lists, protocols holds enum constants. It uses Protocol.ADAPTER, and
    // decode handles numbers with no Protocol constant separately.
    @field:WireField(tag = 12, adapter = "com.welvora.core.api.v2.config.Protocol#ADAPTER", jsonName = "protocol", schemaIndex = 11, label = WireField.Label.REPEATED)
    val protocols: List<Protocol> = immutableCopyOf("protocols", protocols)

    @field:WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "ip_cidr", schemaIndex = 12, label = WireField.Label.REPEATED)
    val ip_cidrs: List<String> = immutableCopyOf("ip_cidrs", ip_cidrs)

    @field:WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "source_ip_cidr", schemaIndex = 13, label = WireField.Label.REPEATED)
    val source_ip_cidrs: List<String> = immutableCopyOf("source_ip_cidrs", source_ip_cidrs)

    @field:WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "domain", schemaIndex = 14, label = WireField.Label.REPEATED)
    val domains: List<String> = immutableCopyOf("domains", domains)

    @field:WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "domain_suffix", schemaIndex = 15, label = WireField.Label.REPEATED)
    val domain_suffixes: List<String> = immutableCopyOf("domain_suffixes", domain_suffixes)

    @field:WireField(tag = 17, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "domain_keyword", schemaIndex = 16, label = WireField.Label.REPEATED)
    val domain_keywords: List<String> = immutableCopyOf("domain_keywords", domain_keywords)

    @field:WireField(tag = 18, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "domain_regex", schemaIndex = 17, label = WireField.Label.REPEATED)
    val domain_regexes: List<String> = immutableCopyOf("domain_regexes", domain_regexes)

    // Always throws. New variants of a Rule are made with copy, which keeps every field that is
    // not named.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two rules are equal only if their unknownFields bytes also match. A decoded rule that
    // carries an unrecognised tag is therefore not equal to one built with the same visible
    // values. Lists compare element by element in order, so the same domains in a different order
    // make two rules unequal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Rule) return false
        if (unknownFields != other.unknownFields) return false
        if (list_order != other.list_order) return false
        if (enabled != other.enabled) return false
        if (name != other.name) return false
        if (outbound != other.outbound) return false
        if (rule_sets != other.rule_sets) return false
        if (package_names != other.package_names) return false
        if (process_names != other.process_names) return false
        if (process_paths != other.process_paths) return false
        if (network != other.network) return false
        if (port_ranges != other.port_ranges) return false
        if (source_port_ranges != other.source_port_ranges) return false
        if (protocols != other.protocols) return false
        if (ip_cidrs != other.ip_cidrs) return false
        if (source_ip_cidrs != other.source_ip_cidrs) return false
        if (domains != other.domains) return false
        if (domain_suffixes != other.domain_suffixes) return false
        if (domain_keywords != other.domain_keywords) return false
        if (domain_regexes != other.domain_regexes) return false
        return true
    }

    // The hash is cached in the base class field, where 0 means not yet computed. A rule whose
    // hash really works out to 0 is recomputed on every call. Each step multiplies by 37 and adds
    // the next field's hash in declaration order; for example, from h, adding list_order 5 gives
    // h*37+5. Int overflow wraps silently. The cache stays valid only because every field is
    // read-only.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + list_order.hashCode()
            result = result * 37 + enabled.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + outbound.hashCode()
            result = result * 37 + rule_sets.hashCode()
            result = result * 37 + package_names.hashCode()
            result = result * 37 + process_names.hashCode()
            result = result * 37 + process_paths.hashCode()
            result = result * 37 + network.hashCode()
            result = result * 37 + port_ranges.hashCode()
            result = result * 37 + source_port_ranges.hashCode()
            result = result * 37 + protocols.hashCode()
            result = result * 37 + ip_cidrs.hashCode()
            result = result * 37 + source_ip_cidrs.hashCode()
            result = result * 37 + domains.hashCode()
            result = result * 37 + domain_suffixes.hashCode()
            result = result * 37 + domain_keywords.hashCode()
            result = result * 37 + domain_regexes.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Scalar fields are always printed, list fields only when non-empty, and unknownFields never.
    // Strings and string lists pass through sanitize before joining, while protocols is printed as
    // is because it holds enum constants. For example, a default rule named a with the single
    // domain a.com prints Rule{list_order=0, enabled=false, name=a, outbound=proxy, network=all,
    // domains=[a.com]}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "list_order=$list_order"
        result += "enabled=$enabled"
        result += "name=${sanitize(name)}"
        result += "outbound=$outbound"
        if (rule_sets.isNotEmpty()) result += "rule_sets=${sanitize(rule_sets)}"
        if (package_names.isNotEmpty()) result += "package_names=${sanitize(package_names)}"
        if (process_names.isNotEmpty()) result += "process_names=${sanitize(process_names)}"
        if (process_paths.isNotEmpty()) result += "process_paths=${sanitize(process_paths)}"
        result += "network=$network"
        if (port_ranges.isNotEmpty()) result += "port_ranges=${sanitize(port_ranges)}"
        if (source_port_ranges.isNotEmpty()) result += "source_port_ranges=${sanitize(source_port_ranges)}"
        if (protocols.isNotEmpty()) result += "protocols=$protocols"
        if (ip_cidrs.isNotEmpty()) result += "ip_cidrs=${sanitize(ip_cidrs)}"
        if (source_ip_cidrs.isNotEmpty()) result += "source_ip_cidrs=${sanitize(source_ip_cidrs)}"
        if (domains.isNotEmpty()) result += "domains=${sanitize(domains)}"
        if (domain_suffixes.isNotEmpty()) result += "domain_suffixes=${sanitize(domain_suffixes)}"
        if (domain_keywords.isNotEmpty()) result += "domain_keywords=${sanitize(domain_keywords)}"
        if (domain_regexes.isNotEmpty()) result += "domain_regexes=${sanitize(domain_regexes)}"
        return result.joinToString(prefix = "Rule{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so rule.copy(enabled = true) changes one field
    // only. The lists go back through the constructor and are copied again. Passing unknownFields
    // = ByteString.EMPTY is how redact strips unrecognised data.
    fun copy(
        list_order: Int = this.list_order,
        enabled: Boolean = this.enabled,
        name: String = this.name,
        outbound: Outbound = this.outbound,
        rule_sets: List<String> = this.rule_sets,
        package_names: List<String> = this.package_names,
        process_names: List<String> = this.process_names,
        process_paths: List<String> = this.process_paths,
        network: Network = this.network,
        port_ranges: List<String> = this.port_ranges,
        source_port_ranges: List<String> = this.source_port_ranges,
        protocols: List<Protocol> = this.protocols,
        ip_cidrs: List<String> = this.ip_cidrs,
        source_ip_cidrs: List<String> = this.source_ip_cidrs,
        domains: List<String> = this.domains,
        domain_suffixes: List<String> = this.domain_suffixes,
        domain_keywords: List<String> = this.domain_keywords,
        domain_regexes: List<String> = this.domain_regexes,
        unknownFields: ByteString = this.unknownFields,
    ) = Rule(
        list_order = list_order,
        enabled = enabled,
        name = name,
        outbound = outbound,
        rule_sets = rule_sets,
        package_names = package_names,
        process_names = process_names,
        process_paths = process_paths,
        network = network,
        port_ranges = port_ranges,
        source_port_ranges = source_port_ranges,
        protocols = protocols,
        ip_cidrs = ip_cidrs,
        source_ip_cidrs = source_ip_cidrs,
        domains = domains,
        domain_suffixes = domain_suffixes,
        domain_keywords = domain_keywords,
        domain_regexes = domain_regexes,
        unknownFields = unknownFields,
    )

    companion object {
        // ADAPTER is the codec for Rule: the constructor hands it to AndroidMessage, and CREATOR
        // is built from it. The type URL and the proto path name config.Rule in
        // v2/config/route_rule.proto. LENGTH_DELIMITED is how a Rule is framed when it is nested
        // inside another message.
        @JvmField
        val ADAPTER: ProtoAdapter<Rule> = object : ProtoAdapter<Rule>(
            FieldEncoding.LENGTH_DELIMITED,
            Rule::class,
            "type.googleapis.com/config.Rule",
            Syntax.PROTO_3,
            null,
            "v2/config/route_rule.proto",
        ) {
            // Must add up exactly the bytes that encode writes, applying the same default checks,
            // or an enclosing message's length prefix will be wrong. Each field costs its key plus
            // its payload. For example, list_order 5 is 1 key byte plus 1 varint byte, 2 in all. A
            // domain_suffixes entry "ab" is 2 key bytes (tags 16 and up need a 2-byte key), 1
            // length byte and 2 data bytes, 5 in all. An empty list adds 0.
            override fun encodedSize(`value`: Rule): kotlin.Int {
                var size = value.unknownFields.size
                // list_order is handled as UINT32 held in an Int, so the unsigned range maps onto
                // the Int's bits. Any value other than 0, including a negative Int, counts as set.
                if (value.list_order != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.list_order)
                if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enabled)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                if (value.outbound != Outbound.proxy) size += Outbound.ADAPTER.encodedSizeWithTag(4, value.outbound)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.rule_sets)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.package_names)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.process_names)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.process_paths)
                if (value.network != Network.all) size += Network.ADAPTER.encodedSizeWithTag(9, value.network)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(10, value.port_ranges)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.source_port_ranges)
                size += Protocol.ADAPTER.asRepeated().encodedSizeWithTag(12, value.protocols)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(13, value.ip_cidrs)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(14, value.source_ip_cidrs)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(15, value.domains)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(16, value.domain_suffixes)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(17, value.domain_keywords)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(18, value.domain_regexes)
                return size
            }

            // Writes fields in tag order and appends unknownFields last, so unrecognised input is
            // re-emitted after the known fields. A scalar equal to its default writes nothing, so
            // an all-default rule with no unknown fields encodes to zero bytes. Repeated strings
            // write one tagged entry per element, empty strings included.
            override fun encode(writer: ProtoWriter, `value`: Rule) {
                if (value.list_order != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.list_order)
                if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enabled)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.outbound != Outbound.proxy) Outbound.ADAPTER.encodeWithTag(writer, 4, value.outbound)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.rule_sets)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.package_names)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.process_names)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.process_paths)
                if (value.network != Network.all) Network.ADAPTER.encodeWithTag(writer, 9, value.network)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.port_ranges)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.source_port_ranges)
                // asRepeated writes each Protocol as its own tagged varint, not as one packed
                // block.
                Protocol.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.protocols)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.ip_cidrs)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 14, value.source_ip_cidrs)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 15, value.domains)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 16, value.domain_suffixes)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 17, value.domain_keywords)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 18, value.domain_regexes)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards. This method therefore
            // mirrors the forward encode in reverse: unknownFields first, then tags 18 down to 1,
            // which produces the same byte order as the ProtoWriter version. Any new field must be
            // added to both methods, in opposite positions.
            override fun encode(writer: ReverseProtoWriter, `value`: Rule) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 18, value.domain_regexes)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 17, value.domain_keywords)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 16, value.domain_suffixes)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 15, value.domains)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 14, value.source_ip_cidrs)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.ip_cidrs)
                Protocol.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.protocols)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.source_port_ranges)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.port_ranges)
                if (value.network != Network.all) Network.ADAPTER.encodeWithTag(writer, 9, value.network)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.process_paths)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.process_names)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.package_names)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.rule_sets)
                if (value.outbound != Outbound.proxy) Outbound.ADAPTER.encodeWithTag(writer, 4, value.outbound)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enabled)
                if (value.list_order != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.list_order)
            }

            // Every field starts at its default. Scalars are overwritten on each occurrence, so if
            // a tag appears twice the last value wins, while list tags append every occurrence.
            // Tags not listed are passed to readUnknownField and end up in unknownFields.
            override fun decode(reader: ProtoReader): Rule {
                var list_order: Int = 0
                var enabled: Boolean = false
                var name: String = ""
                var outbound: Outbound = Outbound.proxy
                val rule_sets = mutableListOf<String>()
                val package_names = mutableListOf<String>()
                val process_names = mutableListOf<String>()
                val process_paths = mutableListOf<String>()
                var network: Network = Network.all
                val port_ranges = mutableListOf<String>()
                val source_port_ranges = mutableListOf<String>()
                val protocols = mutableListOf<Protocol>()
                val ip_cidrs = mutableListOf<String>()
                val source_ip_cidrs = mutableListOf<String>()
                val domains = mutableListOf<String>()
                val domain_suffixes = mutableListOf<String>()
                val domain_keywords = mutableListOf<String>()
                val domain_regexes = mutableListOf<String>()
                // The token from beginMessage must be passed to endMessageAndGetUnknownFields.
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        1 -> list_order = ProtoAdapter.UINT32.decode(reader)
                        2 -> enabled = ProtoAdapter.BOOL.decode(reader)
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        // If the outbound number has no Outbound constant, outbound keeps its
                        // previous value (proxy if unset). The raw number is recorded as a varint
                        // under tag 4, so encode writes it back through unknownFields. For
                        // example, if 99 has no constant, outbound stays proxy and unknownFields
                        // gains 2 bytes: a key and 99.
                        4 -> try {
                            outbound = Outbound.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        5 -> rule_sets.add(ProtoAdapter.STRING.decode(reader))
                        6 -> package_names.add(ProtoAdapter.STRING.decode(reader))
                        7 -> process_names.add(ProtoAdapter.STRING.decode(reader))
                        8 -> process_paths.add(ProtoAdapter.STRING.decode(reader))
                        // Same rule for network: an unmapped number leaves network at its previous
                        // value (Network.all if unset), and the number is kept under tag 9.
                        9 -> try {
                            network = Network.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        10 -> port_ranges.add(ProtoAdapter.STRING.decode(reader))
                        11 -> source_port_ranges.add(ProtoAdapter.STRING.decode(reader))
                        // tryDecode appends decoded constants to protocols itself. A number with
                        // no Protocol constant is recorded under tag 12 instead of being lost.
                        12 -> try {
                            Protocol.ADAPTER.tryDecode(reader, protocols)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        13 -> ip_cidrs.add(ProtoAdapter.STRING.decode(reader))
                        14 -> source_ip_cidrs.add(ProtoAdapter.STRING.decode(reader))
                        15 -> domains.add(ProtoAdapter.STRING.decode(reader))
                        16 -> domain_suffixes.add(ProtoAdapter.STRING.decode(reader))
                        17 -> domain_keywords.add(ProtoAdapter.STRING.decode(reader))
                        18 -> domain_regexes.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Returns, as one ByteString, both the tags skipped by readUnknownField and the
                // enum numbers added by addUnknownField.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                // The mutable lists built above are passed to the constructor, which copies them,
                // so the returned Rule does not share them.
                return Rule(
                    list_order = list_order,
                    enabled = enabled,
                    name = name,
                    outbound = outbound,
                    rule_sets = rule_sets,
                    package_names = package_names,
                    process_names = process_names,
                    process_paths = process_paths,
                    network = network,
                    port_ranges = port_ranges,
                    source_port_ranges = source_port_ranges,
                    protocols = protocols,
                    ip_cidrs = ip_cidrs,
                    source_ip_cidrs = source_ip_cidrs,
                    domains = domains,
                    domain_suffixes = domain_suffixes,
                    domain_keywords = domain_keywords,
                    domain_regexes = domain_regexes,
                    unknownFields = unknownFields,
                )
            }

            // Only unknownFields are dropped. No field of Rule is marked as redacted, so the name,
            // domains and other lists stay unchanged in the redacted copy.
            override fun redact(`value`: Rule): Rule = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcelable support built from ADAPTER, so a Rule is parcelled through the same encoding
        // and its unknownFields survive the trip.
        @JvmField
        @Suppress("DEPRECATION")
        val CREATOR: Parcelable.Creator<Rule> = AndroidMessage.newCreator(ADAPTER)

        // Fixes the Java serialization version id at 0, instead of leaving it to be derived from
        // the class shape.
        private const val serialVersionUID: kotlin.Long = 0L
    }
}
