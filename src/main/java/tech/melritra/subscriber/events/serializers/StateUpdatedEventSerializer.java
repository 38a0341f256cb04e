/*
 * Writes a StateUpdatedEvent as JSON bytes for a Kafka record value, using a Jackson mapper that
 * the constructor sets up for java.time types. The UTF-8 JSON it emits is what
 * StateUpdatedEventDeserializer decodes.
 */
package tech.melritra.subscriber.events.serializers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

import tech.melritra.subscriber.events.StateUpdatedEvent;

public class StateUpdatedEventSerializer implements Serializer<StateUpdatedEvent> {

    private final ObjectMapper objectMapper = new ObjectMapper();

    public StateUpdatedEventSerializer() {
        objectMapper.registerModule(new JavaTimeModule());
    }

    @Override
    public byte[] serialize(String topic, StateUpdatedEvent event) {
        try {
            return objectMapper.writeValueAsBytes(event);
        } 
        catch (Exception e) {
            // A Jackson failure of any kind is rethrown as Kafka's SerializationException with a
            // fixed message.
            throw new SerializationException("Error when serializing StateUpdatedEvent to byte[]");
        }
    }
}
