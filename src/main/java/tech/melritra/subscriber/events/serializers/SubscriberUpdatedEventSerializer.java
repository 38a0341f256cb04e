/*
 * Writes a SubscriberUpdatedEvent as one flat JSON object. The ids are numbers, the date is ISO
 * text with its offset, and the other fields are strings. It is like the create serializer without
 * emailAddress, and its keys match those SubscriberUpdatedEventDeserializer reads by name.
 */
package tech.melritra.subscriber.events.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberUpdatedEvent;

public class SubscriberUpdatedEventSerializer extends JsonSerializer<SubscriberUpdatedEvent> {

    @Override
    public void serialize(SubscriberUpdatedEvent event, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        // ISO_DATE_TIME keeps the offset, which the deserializer needs to rebuild an
        // OffsetDateTime.
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
        jsonGenerator.writeStringField("lastName", event.getLastName());
        jsonGenerator.writeStringField("firstName", event.getFirstName());
        jsonGenerator.writeStringField("label", event.getLabel());
        jsonGenerator.writeStringField("acronym", event.getAcronym());
        jsonGenerator.writeNumberField("branchId", event.getBranchId());
        // The order of the location ids differs from the deserializer's read order. This does no
        // harm, because fields are found by name when read.
        jsonGenerator.writeNumberField("countryId", event.getCountryId());
        jsonGenerator.writeNumberField("stateId", event.getStateId());
        jsonGenerator.writeNumberField("localityId", event.getLocalityId());
        jsonGenerator.writeStringField("address", event.getAddress());
        jsonGenerator.writeStringField("zipCode", event.getZipCode());
        jsonGenerator.writeStringField("phoneNumber", event.getPhoneNumber());
        jsonGenerator.writeStringField("userId", event.getUserId());
        jsonGenerator.writeEndObject();
    }
}
