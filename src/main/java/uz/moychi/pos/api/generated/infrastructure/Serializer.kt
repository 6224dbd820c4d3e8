/*
 * Defines the single Json instance that the generated API code shares, with UUIDs carried as plain
 * strings.
 */
package uz.moychi.pos.api.generated.infrastructure

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * Writes a UUID in its canonical string form and reads it back with UUID.fromString, which throws
 * IllegalArgumentException on a malformed value.
 */
object UUIDAdapter : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}

@OptIn(ExperimentalSerializationApi::class)
object Serializer {
    @JvmStatic
    val kotlinxSerializationJson: Json = Json {
        // Unknown response fields are skipped instead of failing decoding; with explicitNulls off,
        // null properties are left out when encoding and absent nullable ones decode as null.
        ignoreUnknownKeys = true
        explicitNulls = false
        // Registered as contextual, so the adapter is used only by properties marked @Contextual,
        // such as the DTO ids.
        serializersModule = SerializersModule { contextual(UUID::class, UUIDAdapter) }
    }
}
