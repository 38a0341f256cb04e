/*
 * Rebuilds a SubscriberCreatedEvent from a JSON object: the object is read into a tree once, then
 * seventeen keys are looked up by name and handed to the event's builder. Lookup by name is why
 * the different field order written by SubscriberCreatedEventSerializer does no harm. Any absent
 * key ends in a NullPointerException, because get returns null for it.
 */
package tech.melritra.subscriber.deserializers;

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
    public SubscriberCreatedEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {

        // Reading the tree consumes the entire object from the parser, so the keys below can be
        // fetched in any order.
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        var id = node.get("id").asLong();
        var subscriberId = node.get("subscriberId").asLong();
        // ISO_DATE_TIME lets the offset be optional, but OffsetDateTime needs one, so text without
        // Z or +01:00 makes parse throw.
        var eventDate = OffsetDateTime.parse(node.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        // A JSON null value reads as the four-letter text "null" here, not as a Java null.
        var lastName = node.get("lastName").asText();
        var firstName = node.get("firstName").asText();
        var label = node.get("label").asText();
        var socialSecurityNumber = node.get("socialSecurityNumber").asText();
        var emailAddress = node.get("emailAddress").asText();
        // asLong also parses numeric text, so "12" gives 12, while JSON null gives 0.
        var branchId = node.get("branchId").asLong();
        var localityId = node.get("localityId").asLong();
        var stateId = node.get("stateId").asLong();
        var countryId = node.get("countryId").asLong();
        var address = node.get("address").asText();
        var zipCode = node.get("zipCode").asText();
        var phoneNumber = node.get("phoneNumber").asText();
        var secretId = node.get("secretId").asText();
        var username = node.get("username").asText();

        return SubscriberCreatedEvent.builder().id(id).subscriberId(subscriberId).eventDate(eventDate)
                .lastName(lastName).firstName(firstName).label(label).socialSecurityNumber(socialSecurityNumber)
                .emailAddress(emailAddress).branchId(branchId).localityId(localityId).stateId(stateId)
                .countryId(countryId).address(address).zipCode(zipCode).phoneNumber(phoneNumber).secretId(secretId)
                .username(username).build();
    }
}
