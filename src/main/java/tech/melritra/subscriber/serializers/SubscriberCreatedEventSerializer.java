/*
 * Writes a SubscriberCreatedEvent as one flat JSON object of seventeen keys, matching the keys
 * SubscriberCreatedEventDeserializer looks up. The write order differs from the read order, which
 * is harmless because the reader fetches each key by name. Ids go out as JSON numbers and the date
 * as ISO text with its offset, so the reader's asLong and OffsetDateTime.parse accept them.
 */
package tech.melritra.subscriber.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberCreatedEvent;

public class SubscriberCreatedEventSerializer extends JsonSerializer<SubscriberCreatedEvent> {

    @Override
    public void serialize(SubscriberCreatedEvent event, JsonGenerator jsonGenerator,
            SerializerProvider serializerProvider) throws IOException {
        // Every field write must fall between this call and writeEndObject, which closes the
        // object.
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
        // A null string value is emitted as JSON null, which the deserializer reads back as the
        // text "null".
        jsonGenerator.writeStringField("lastName", event.getLastName());
        jsonGenerator.writeStringField("firstName", event.getFirstName());
        jsonGenerator.writeStringField("label", event.getLabel());
        jsonGenerator.writeStringField("socialSecurityNumber", event.getSocialSecurityNumber());
        jsonGenerator.writeNumberField("branchId", event.getBranchId());
        jsonGenerator.writeNumberField("countryId", event.getCountryId());
        jsonGenerator.writeNumberField("stateId", event.getStateId());
        jsonGenerator.writeNumberField("localityId", event.getLocalityId());
        jsonGenerator.writeStringField("emailAddress", event.getEmailAddress());
        jsonGenerator.writeStringField("address", event.getAddress());
        jsonGenerator.writeStringField("zipCode", event.getZipCode());
        jsonGenerator.writeStringField("phoneNumber", event.getPhoneNumber());
        jsonGenerator.writeStringField("secretId", event.getSecretId());
        jsonGenerator.writeStringField("username", event.getUsername());
        jsonGenerator.writeEndObject();
    }
}
