/*
 * Rebuilds a SubscriberActivatedEvent from a JSON object by reading it into a tree, taking four
 * fields by name and handing them to the event's builder. The field names match those that
 * SubscriberActivatedEventSerializer writes, so a rename in one must be made in the other.
 */
package tech.melritra.subscriber.events.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberActivatedEvent;

public class SubscriberActivatedEventDeserializer extends JsonDeserializer<SubscriberActivatedEvent> {

    @Override
    public SubscriberActivatedEvent deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // A missing key makes get return null, so the asLong call throws. A value that cannot be
        // read as a number yields 0 instead of an error.
        Long id = node.get("id").asLong();
        Long subscriberId = node.get("subscriberId").asLong();
        // The text must carry an offset. ISO_DATE_TIME also accepts a local date-time without one,
        // but OffsetDateTime.parse then throws DateTimeParseException.
        OffsetDateTime eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        String userId = node.get("userId").asText();

        return SubscriberActivatedEvent.builder()
                .id(id)
                .subscriberId(subscriberId)
                .eventDate(eventDate)
                .userId(userId)
                .build();
    }
}
