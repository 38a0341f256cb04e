/*
 * Reads a JSON object into a SubscriberDisabledEvent using the four keys
 * SubscriberDisabledEventSerializer emits: id, subscriberId, eventDate and username, each looked
 * up by name in a tree.
 */
package tech.melritra.subscriber.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberDisabledEvent;

public class SubscriberDisabledEventDeserializer extends JsonDeserializer<SubscriberDisabledEvent> {

    @Override
    public SubscriberDisabledEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // A missing key throws, since get returns null; JSON null or non-numeric text gives 0
        // rather than an error.
        var id = node.get("id").asLong();
        var subscriberId = node.get("subscriberId").asLong();
        // The date text must end in an offset, for example Z, or OffsetDateTime.parse throws.
        var eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        var username = node.get("username").asText();

        return SubscriberDisabledEvent.builder().id(id).subscriberId(subscriberId).eventDate(eventDate)
                .username(username).build();
    }
}
