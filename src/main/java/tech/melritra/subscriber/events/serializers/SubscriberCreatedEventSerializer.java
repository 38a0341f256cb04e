/*
 * Writes a SubscriberCreatedEvent as one flat JSON object. The ids are numbers, the date is ISO
 * text with its offset, and the remaining fields are strings. The keys match those
 * SubscriberCreatedEventDeserializer reads by name.
 */
package tech.melritra.subscriber.events.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberCreatedEvent;

public class SubscriberCreatedEventSerializer extends JsonSerializer<SubscriberCreatedEvent> {

    @Override
    public void serialize(SubscriberCreatedEvent event, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        // writeStartObject opens the object and writeEndObject closes it. Every field in between
        // must be written with a field-name call so that the object stays well formed.
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        // The offset is kept in the text, which the deserializer's OffsetDateTime.parse needs.
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
        jsonGenerator.writeStringField("lastName", event.getLastName());
        jsonGenerator.writeStringField("firstName", event.getFirstName());
        jsonGenerator.writeStringField("label", event.getLabel());
        jsonGenerator.writeStringField("acronym", event.getAcronym());
        jsonGenerator.writeNumberField("branchId", event.getBranchId());
        // The location ids are written in a different order than the deserializer reads them. This
        // is harmless because that side looks fields up by name.
        jsonGenerator.writeNumberField("countryId", event.getCountryId());
        jsonGenerator.writeNumberField("stateId", event.getStateId());
        jsonGenerator.writeNumberField("localityId", event.getLocalityId());
        jsonGenerator.writeStringField("emailAddress", event.getEmailAddress());
        jsonGenerator.writeStringField("address", event.getAddress());
        jsonGenerator.writeStringField("zipCode", event.getZipCode());
        jsonGenerator.writeStringField("phoneNumber", event.getPhoneNumber());
        jsonGenerator.writeStringField("userId", event.getUserId());
        jsonGenerator.writeEndObject();
    }
}
