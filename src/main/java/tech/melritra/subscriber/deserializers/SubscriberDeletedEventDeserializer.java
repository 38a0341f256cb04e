/*
 * Rebuilds a SubscriberDeletedEvent from JSON by reading the object as a tree and passing its id,
 * subscriberId, eventDate and username fields to the event's builder, in the same shape
 * SubscriberDeletedEventSerializer writes.
 */
package tech.melritra.subscriber.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.subscriber.events.SubscriberDeletedEvent;

public class SubscriberDeletedEventDeserializer extends JsonDeserializer<SubscriberDeletedEvent> {
  @Override
  public SubscriberDeletedEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
      throws IOException {
    // A field missing from the JSON makes get return null, so the asLong or asText call after it
    // throws.
    JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);
    Long id = jsonNode.get("id").asLong();
    Long subscriberId = jsonNode.get("subscriberId").asLong();
    // The text must carry a zone offset, since OffsetDateTime.parse rejects a date-time without
    // one.
    OffsetDateTime eventDate = OffsetDateTime.parse(jsonNode.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
    String username = jsonNode.get("username").asText();

    return SubscriberDeletedEvent.builder()
        .id(id)
        .subscriberId(subscriberId)
        .eventDate(eventDate)
        .username(username)
        .build();
  }
}
