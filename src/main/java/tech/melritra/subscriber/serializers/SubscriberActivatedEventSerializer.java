/*
 * Writes a SubscriberActivatedEvent as a flat JSON object with four keys, the shape
 * SubscriberActivatedEventDeserializer reads back. writeStartObject and writeEndObject must stay
 * paired around the field writes, or the generator is left with an unclosed object.
 */
package tech.melritra.subscriber.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberActivatedEvent;

public class SubscriberActivatedEventSerializer extends JsonSerializer<SubscriberActivatedEvent> {

    @Override
    public void serialize(SubscriberActivatedEvent event, JsonGenerator jsonGenerator,
            SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        // ISO_DATE_TIME keeps the offset, which the deserializer needs to rebuild an
        // OffsetDateTime.
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
        jsonGenerator.writeStringField("username", event.getUsername());
        jsonGenerator.writeEndObject();
    }

}
