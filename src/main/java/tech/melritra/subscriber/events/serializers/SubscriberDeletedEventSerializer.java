/*
 * Writes a SubscriberDeletedEvent as a flat JSON object with four fields, in the form
 * SubscriberDeletedEventDeserializer reads back.
 */
package tech.melritra.subscriber.events.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberDeletedEvent;

public class SubscriberDeletedEventSerializer extends JsonSerializer<SubscriberDeletedEvent> {

    @Override
    public void serialize(SubscriberDeletedEvent event, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        // Formatting keeps the offset, so the deserializer can parse it. A null date throws here.
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
        jsonGenerator.writeStringField("userId", event.getUserId());
        jsonGenerator.writeEndObject();
    }
}
