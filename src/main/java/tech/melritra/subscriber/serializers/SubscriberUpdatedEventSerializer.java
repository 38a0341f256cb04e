/*
 * Writes a SubscriberUpdatedEvent as one flat JSON object of fifteen keys, the set
 * SubscriberUpdatedEventDeserializer reads; unlike the created event it carries no emailAddress or
 * secretId. Key order differs from the reader's but does not matter, since the reader looks keys
 * up by name.
 */
package tech.melritra.subscriber.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberUpdatedEvent;

public class SubscriberUpdatedEventSerializer extends JsonSerializer<SubscriberUpdatedEvent> {

    @Override
    public void serialize(SubscriberUpdatedEvent event, JsonGenerator jsonGenerator,
            SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        // ISO_DATE_TIME output includes the offset, such as +01:00, which OffsetDateTime.parse on
        // the reading side needs.
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
        jsonGenerator.writeStringField("lastName", event.getLastName());
        jsonGenerator.writeStringField("firstName", event.getFirstName());
        jsonGenerator.writeStringField("label", event.getLabel());
        jsonGenerator.writeStringField("socialSecurityNumber", event.getSocialSecurityNumber());
        // Ids are written as JSON numbers, which the reader's asLong reads directly.
        jsonGenerator.writeNumberField("branchId", event.getBranchId());
        jsonGenerator.writeNumberField("countryId", event.getCountryId());
        jsonGenerator.writeNumberField("stateId", event.getStateId());
        jsonGenerator.writeNumberField("localityId", event.getLocalityId());
        jsonGenerator.writeStringField("address", event.getAddress());
        jsonGenerator.writeStringField("zipCode", event.getZipCode());
        jsonGenerator.writeStringField("phoneNumber", event.getPhoneNumber());
        jsonGenerator.writeStringField("username", event.getUsername());
        // Closing the object here is what makes the output a complete JSON value.
        jsonGenerator.writeEndObject();
    }
}
