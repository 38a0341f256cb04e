/*
 * Writes a SubscriberSuspendedEvent as a flat JSON object of five keys, including motivation,
 * which SubscriberSuspendedEventDeserializer reads back by name; the start and end object calls
 * must bracket every field write.
 */
package tech.melritra.subscriber.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberSuspendedEvent;

public class SubscriberSuspendedEventSerializer extends JsonSerializer<SubscriberSuspendedEvent> {

    @Override
    public void serialize(SubscriberSuspendedEvent event, JsonGenerator jsonGenerator,
            SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        // The offset stays in the text, as the reader's OffsetDateTime.parse requires.
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
        // A null motivation is written as JSON null.
        jsonGenerator.writeStringField("motivation", event.getMotivation());
        jsonGenerator.writeStringField("username", event.getUsername());
        jsonGenerator.writeEndObject();
    }

}
