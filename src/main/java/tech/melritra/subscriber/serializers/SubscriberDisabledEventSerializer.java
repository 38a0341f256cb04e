/*
 * Writes a SubscriberDisabledEvent as a flat JSON object of four keys: id, subscriberId, eventDate
 * and username. These are the same keys SubscriberDisabledEventDeserializer reads by name.
 */
package tech.melritra.subscriber.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberDisabledEvent;

public class SubscriberDisabledEventSerializer extends JsonSerializer<SubscriberDisabledEvent> {

    @Override
    public void serialize(SubscriberDisabledEvent event, JsonGenerator jsonGenerator,
            SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        // Formatting with ISO_DATE_TIME keeps the offset, for example Z, which the reader
        // requires.
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
        // A null username comes out as JSON null.
        jsonGenerator.writeStringField("username", event.getUsername());
        jsonGenerator.writeEndObject();
    }
}
