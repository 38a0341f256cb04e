/*
 * Rebuilds a SubscriberUpdatedEvent from a JSON object. It reads the object into a tree, so fields
 * are found by name, not by position. It then passes the name, label, location, address and
 * contact values to the event's builder. It reads the same keys as the create deserializer, except
 * for emailAddress, and matches the keys written by SubscriberUpdatedEventSerializer.
 */
package tech.melritra.subscriber.events.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberUpdatedEvent;

public class SubscriberUpdatedEventDeserializer extends JsonDeserializer<SubscriberUpdatedEvent> {

    @Override
    public SubscriberUpdatedEvent deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // Every key below must be present, since a null from get makes the chained call throw.
        // asLong gives 0 for a value that is not numeric, and asText gives "null" for a JSON null,
        // so such inputs pass through without an error.
        Long id = node.get("id").asLong();
        Long subscriberId = node.get("subscriberId").asLong();
        // The text must include an offset, such as the form ISO_DATE_TIME writes for an
        // OffsetDateTime. A local date-time alone makes the parse throw.
        OffsetDateTime eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        String lastName = node.get("lastName").asText();
        String firstName = node.get("firstName").asText();
        String label = node.get("label").asText();
        String acronym = node.get("acronym").asText();
        // The four location ids follow the same rule: a non-numeric value becomes 0.
        Long branchId = node.get("branchId").asLong();
        Long localityId = node.get("localityId").asLong();
        Long stateId = node.get("stateId").asLong();
        Long countryId = node.get("countryId").asLong();
        String address = node.get("address").asText();
        String zipCode = node.get("zipCode").asText();
        String phoneNumber = node.get("phoneNumber").asText();
        String userId = node.get("userId").asText();

        return SubscriberUpdatedEvent.builder()
                .id(id)
                .subscriberId(subscriberId)
                .eventDate(eventDate)
                .lastName(lastName)
                .firstName(firstName)
                .label(label)
                .acronym(acronym)
                .branchId(branchId)
                .localityId(localityId)
                .stateId(stateId)
                .countryId(countryId)
                .address(address)
                .zipCode(zipCode)
                .phoneNumber(phoneNumber)
                .userId(userId)
                .build();
    }
}
