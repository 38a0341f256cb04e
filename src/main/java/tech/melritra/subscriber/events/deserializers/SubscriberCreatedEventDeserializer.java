/*
 * Rebuilds a SubscriberCreatedEvent from a JSON object. It reads the whole object into a tree,
 * then looks up each field by name, so key order in the input does not matter. The values are
 * passed to the event's builder. Every key read here is also written by
 * SubscriberCreatedEventSerializer, and the two must stay in step.
 */
package tech.melritra.subscriber.events.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberCreatedEvent;

public class SubscriberCreatedEventDeserializer extends JsonDeserializer<SubscriberCreatedEvent> {

    @Override
    public SubscriberCreatedEvent deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // Each get here needs its key to be present, because a null from get makes the chained
        // asLong or asText throw. A JSON null value is not absent: asText turns it into the text
        // "null", and asLong turns it into 0.
        Long id = node.get("id").asLong();
        Long subscriberId = node.get("subscriberId").asLong();
        // The parse succeeds only if the text includes an offset, such as the form the serializer
        // produces. A local date-time with no offset throws DateTimeParseException.
        OffsetDateTime eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        String lastName = node.get("lastName").asText();
        String firstName = node.get("firstName").asText();
        String label = node.get("label").asText();
        String acronym = node.get("acronym").asText();
        // emailAddress is read only in this deserializer. The update deserializer has the same
        // address fields but not this one.
        String emailAddress = node.get("emailAddress").asText();
        Long branchId = node.get("branchId").asLong();
        Long localityId = node.get("localityId").asLong();
        Long stateId = node.get("stateId").asLong();
        Long countryId = node.get("countryId").asLong();
        String address = node.get("address").asText();
        String zipCode = node.get("zipCode").asText();
        String phoneNumber = node.get("phoneNumber").asText();
        String userId = node.get("userId").asText();

        return SubscriberCreatedEvent.builder()
                .id(id)
                .subscriberId(subscriberId)
                .eventDate(eventDate)
                .lastName(lastName)
                .firstName(firstName)
                .label(label)
                .acronym(acronym)
                .emailAddress(emailAddress)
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
