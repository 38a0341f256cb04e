/*
 * Reads a JSON object into a SubscriberSuspendedEvent, taking id, subscriberId, eventDate,
 * motivation and username, the same five keys SubscriberSuspendedEventSerializer writes; each is
 * looked up by name in a tree read once.
 */
package tech.melritra.subscriber.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberSuspendedEvent;

public class SubscriberSuspendedEventDeserializer extends JsonDeserializer<SubscriberSuspendedEvent> {

    @Override
    public SubscriberSuspendedEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        var id = node.get("id").asLong();
        var subscriberId = node.get("subscriberId").asLong();
        // An offset such as +01:00 must be in the text, or parse throws.
        var eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        // An absent motivation key throws; a JSON null one becomes the text "null".
        var motivation = node.get("motivation").asText();
        var username = node.get("username").asText();

        return SubscriberSuspendedEvent.builder().id(id).subscriberId(subscriberId).eventDate(eventDate)
                .motivation(motivation).username(username).build();
    }
}
