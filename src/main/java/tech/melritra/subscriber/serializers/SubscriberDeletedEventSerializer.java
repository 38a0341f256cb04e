/*
 * Writes a SubscriberDeletedEvent as a flat JSON object of four fields, with the date as ISO
 * date-time text, in the shape SubscriberDeletedEventDeserializer reads back.
 */
package tech.melritra.subscriber.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberDeletedEvent;

public class SubscriberDeletedEventSerializer extends JsonSerializer<SubscriberDeletedEvent> {
  @Override
  public void serialize(SubscriberDeletedEvent event, JsonGenerator jsonGenerator,
      SerializerProvider serializerProvider) throws IOException {
    jsonGenerator.writeStartObject();
    jsonGenerator.writeNumberField("id", event.getId());
    jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
    // ISO_DATE_TIME keeps the offset, which the deserializer's OffsetDateTime.parse needs; a null
    // eventDate throws here.
    jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_DATE_TIME));
    jsonGenerator.writeStringField("username", event.getUsername());
    jsonGenerator.writeEndObject();
  }
}
