// Stand-in for Tink's serialization registry pieces as the app's shrunk build names them (the members called differ
// from the served ones): parser and serializer entries, the two formats, the lookup keys and the tables a builder
// starts from.
package serialization

import bytes.ImmutableBytes

open class KeyParserEntry(@JvmField val objectIdentifier: ImmutableBytes)

open class ParamsParserEntry(@JvmField val objectIdentifier: ImmutableBytes)

open class KeySerializerEntry(@JvmField val keyClass: Class<*>)

open class ParamsSerializerEntry(@JvmField val parametersClass: Class<*>)

class KeySerializationFormat

class ParamsSerializationFormat

data class ParserLookupKey(val formatClass: Class<*>, val identifier: ImmutableBytes)

data class SerializerLookupKey(val objectClass: Class<*>, val formatClass: Class<*>)

class SerializationTables {
    @JvmField val keySerializers = HashMap<SerializerLookupKey, KeySerializerEntry>()
    @JvmField val keyParsers = HashMap<ParserLookupKey, KeyParserEntry>()
    @JvmField val parametersSerializers = HashMap<SerializerLookupKey, ParamsSerializerEntry>()
    @JvmField val parametersParsers = HashMap<ParserLookupKey, ParamsParserEntry>()
}
