/*
 * Rebuilds a SubscriberUpdatedEvent from a JSON object, looking up fifteen keys by name in a tree
 * read once and passing them to the event's builder. It takes the keys
 * SubscriberUpdatedEventSerializer writes, which are those of the created event without
 * emailAddress and secretId. Order in the input does not matter, but every key must be present, or
 * get returns null and the read throws.
 */
package tech.melritra.subscriber.deserializers;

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
    public SubscriberUpdatedEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        var id = node.get("id").asLong();
        var subscriberId = node.get("subscriberId").asLong();
        // An offset such as +01:00 must be present in the text, or parse throws.
        var eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        var lastName = node.get("lastName").asText();
        var firstName = node.get("firstName").asText();
        var label = node.get("label").asText();
        var socialSecurityNumber = node.get("socialSecurityNumber").asText();
        // Numeric text is parsed too, so "7" gives 7; JSON null gives 0.
        var branchId = node.get("branchId").asLong();
        var localityId = node.get("localityId").asLong();
        var stateId = node.get("stateId").asLong();
        var countryId = node.get("countryId").asLong();
        var address = node.get("address").asText();
        var zipCode = node.get("zipCode").asText();
        var phoneNumber = node.get("phoneNumber").asText();
        var username = node.get("username").asText();

        return SubscriberUpdatedEvent.builder().id(id).subscriberId(subscriberId).eventDate(eventDate)
                .lastName(lastName).firstName(firstName).label(label).socialSecurityNumber(socialSecurityNumber)
                .branchId(branchId).localityId(localityId).stateId(stateId).countryId(countryId).address(address)
                .zipCode(zipCode).phoneNumber(phoneNumber).username(username).build();
    }
}
