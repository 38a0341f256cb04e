/*
 * Turns a JSON object back into a SubscriberActivatedEvent, reading the four keys that
 * SubscriberActivatedEventSerializer writes; each is fetched by name, so field order in the input
 * does not matter.
 */
package tech.melritra.subscriber.deserializers;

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
    public SubscriberActivatedEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // An absent key makes get return null, so this call throws; non-numeric text such as "abc"
        // gives 0 instead of failing.
        var id = node.get("id").asLong();
        var subscriberId = node.get("subscriberId").asLong();
        // Parsing throws unless the text carries an offset such as Z or +01:00.
        var eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        var username = node.get("username").asText();

        return SubscriberActivatedEvent.builder().id(id).subscriberId(subscriberId).eventDate(eventDate)
                .username(username).build();
    }
}
