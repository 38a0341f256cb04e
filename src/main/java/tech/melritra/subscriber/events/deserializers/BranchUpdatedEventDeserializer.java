/*
 * Turns Kafka record value bytes into a BranchUpdatedEvent by decoding them as UTF-8 text and
 * mapping that JSON with a Jackson mapper, which the constructor sets up for java.time types.
 */
package tech.melritra.subscriber.events.deserializers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tech.melritra.subscriber.events.BranchUpdatedEvent;

public class BranchUpdatedEventDeserializer implements Deserializer<BranchUpdatedEvent> {

    private static final Logger log = LogManager.getLogger(BranchUpdatedEventDeserializer.class);
    private final ObjectMapper objectMapper = new ObjectMapper();

    public BranchUpdatedEventDeserializer() {
        objectMapper.registerModule(new JavaTimeModule());
    }

    @Override
    public BranchUpdatedEvent deserialize(String topic, byte[] data) {
        try {
            // A null payload is logged and returned as null instead of being parsed.
            if (data == null) {
                log.info("Null received at deserializing");
                return null;
            }
            return objectMapper.readValue(new String(data, "UTF-8"), BranchUpdatedEvent.class);
        } 
        catch (Exception ex) {
            // Malformed JSON, and under Jackson's defaults any property that the event class
            // lacks, ends up here as one SerializationException with a fixed message.
            throw new SerializationException("Error when deserializing byte[] to BranchUpdatedEvent");
        }
    }
}
