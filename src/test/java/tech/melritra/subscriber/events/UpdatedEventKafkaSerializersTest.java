/*
 * Runs the branch, country, state and locality update events through their Kafka Serializer and
 * Deserializer pairs on one topic name. The first test turns each event into bytes and back, then
 * compares it with the original after aligning the event date. The second checks that every
 * deserializer maps a null payload to null and turns truncated JSON or an unknown property into
 * Kafka's SerializationException.
 */
package tech.melritra.subscriber.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;
import org.apache.kafka.common.serialization.Serializer;
import org.junit.jupiter.api.Test;

import tech.melritra.subscriber.events.deserializers.BranchUpdatedEventDeserializer;
import tech.melritra.subscriber.events.deserializers.CountryUpdatedEventDeserializer;
import tech.melritra.subscriber.events.deserializers.LocalityUpdatedEventDeserializer;
import tech.melritra.subscriber.events.deserializers.StateUpdatedEventDeserializer;
import tech.melritra.subscriber.events.serializers.BranchUpdatedEventSerializer;
import tech.melritra.subscriber.events.serializers.CountryUpdatedEventSerializer;
import tech.melritra.subscriber.events.serializers.LocalityUpdatedEventSerializer;
import tech.melritra.subscriber.events.serializers.StateUpdatedEventSerializer;

class UpdatedEventKafkaSerializersTest {

    /**
     * Topic name passed to every serialize and deserialize call; no assertion here depends on its
     * value.
     */
    private static final String TOPIC = "reference-data";
    /**
     * The 123 milliseconds of fraction make the instant check prove that sub-second precision
     * survives the bytes; the +01:00 offset is allowed to come back as another offset for the same
     * instant.
     */
    private static final OffsetDateTime DATE = OffsetDateTime.of(2026, 12, 17, 10, 15, 30, 123_000_000, ZoneOffset.ofHours(1));

    @Test
    void eachUpdatedEventTravelsThroughItsSerializerAndDeserializer() {
        // Each call pairs an event with its own getter and setter for eventDate, so the generic
        // helper can align dates without knowing the concrete type.
        assertCarried(new BranchUpdatedEventSerializer(), new BranchUpdatedEventDeserializer(),
                BranchUpdatedEvent.builder().id(1L).branchId(10L).label("Main branch").eventDate(DATE).userId("agent-7").build(),
                BranchUpdatedEvent::getEventDate, BranchUpdatedEvent::setEventDate);
        assertCarried(new CountryUpdatedEventSerializer(), new CountryUpdatedEventDeserializer(),
                CountryUpdatedEvent.builder().id(2L).countryId(20L).label("France").eventDate(DATE).userId("agent-7").build(),
                CountryUpdatedEvent::getEventDate, CountryUpdatedEvent::setEventDate);
        assertCarried(new StateUpdatedEventSerializer(), new StateUpdatedEventDeserializer(),
                StateUpdatedEvent.builder().id(3L).stateId(30L).label("Brittany").eventDate(DATE).userId("agent-7").build(),
                StateUpdatedEvent::getEventDate, StateUpdatedEvent::setEventDate);
        assertCarried(new LocalityUpdatedEventSerializer(), new LocalityUpdatedEventDeserializer(),
                LocalityUpdatedEvent.builder().id(4L).localityId(40L).label("Rennes").eventDate(DATE).userId("agent-7").build(),
                LocalityUpdatedEvent::getEventDate, LocalityUpdatedEvent::setEventDate);
    }

    @Test
    void deserializersReturnNullForNullAndRejectBadPayloads() {
        for (Deserializer<?> deserializer : List.of(new BranchUpdatedEventDeserializer(), new CountryUpdatedEventDeserializer(),
                new StateUpdatedEventDeserializer(), new LocalityUpdatedEventDeserializer())) {
            // A null record value must yield a null event rather than an exception.
            assertNull(deserializer.deserialize(TOPIC, null));
            // Truncated JSON must surface as Kafka's SerializationException, not as a raw Jackson
            // exception.
            assertThrows(SerializationException.class,
                    () -> deserializer.deserialize(TOPIC, "{\"id\":".getBytes(StandardCharsets.UTF_8)));
            // A payload with an unknown colour property must also be rejected, so these
            // deserializers do not silently ignore unknown fields.
            assertThrows(SerializationException.class,
                    () -> deserializer.deserialize(TOPIC, "{\"id\":1,\"colour\":\"red\"}".getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static <T> void assertCarried(Serializer<T> serializer, Deserializer<T> deserializer, T event,
            Function<T, OffsetDateTime> eventDate, BiConsumer<T, OffsetDateTime> setEventDate) {
        // Serializes and deserializes in one step on the same topic, so the bytes never leave the
        // test.
        T received = deserializer.deserialize(TOPIC, serializer.serialize(TOPIC, event));
        // Compares instants only: 10:15:30.123+01:00 and 09:15:30.123Z pass here, though
        // OffsetDateTime.equals would tell them apart.
        assertEquals(eventDate.apply(event).toInstant(), eventDate.apply(received).toInstant());
        // Copies the original date into the received event so the following Lombok equals checks
        // every other field without failing on a changed offset.
        setEventDate.accept(received, eventDate.apply(event));
        assertEquals(event, received);
    }
}
