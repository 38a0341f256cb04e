/*
 * Rebuilds a SubscriberSuspendedEvent from a JSON object by reading it as a tree and passing five
 * named fields to the event's builder. Apart from the shared id, subscriberId, eventDate and
 * userId, it reads a motivation text. Its keys match those written by
 * SubscriberSuspendedEventSerializer.
 */
package tech.melritra.subscriber.events.deserializers;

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
    public SubscriberSuspendedEvent deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // A missing key makes get return null and the chained call throw. A value that is not
        // numeric becomes 0.
        Long id = node.get("id").asLong();
        Long subscriberId = node.get("subscriberId").asLong();
        // Parsing fails with DateTimeParseException unless the text has an offset.
        OffsetDateTime eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        // A JSON null here becomes the text "null" rather than a Java null.
        String motivation = node.get("motivation").asText();
        String userId = node.get("userId").asText();

        return SubscriberSuspendedEvent.builder()
                .id(id)
                .subscriberId(subscriberId)
                .eventDate(eventDate)
                .motivation(motivation)
                .userId(userId)
                .build();
    }
}
