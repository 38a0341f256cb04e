/*
 * Checks two interchangeable sets of Jackson serializer and deserializer pairs for the six
 * subscriber events, one from the events.serializers and events.deserializers packages, the other
 * from subscriber.serializers and subscriber.deserializers. Each test builds a fresh ObjectMapper
 * with one set on a SimpleModule, writes each event to a JSON string, reads it back as the same
 * class and compares with Lombok equals. The userId run fills userId and leaves username null, the
 * username run does the reverse, so each set is checked only on the fields its fixtures populate.
 * A third test makes both sets reject a missing subscriberId and a date without offset.
 */
package tech.melritra.subscriber.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.List;

import org.junit.jupiter.api.Test;

import tech.melritra.subscriber.events.deserializers.*;
import tech.melritra.subscriber.events.serializers.*;

class SubscriberEventSerializersTest {

    /**
     * Fixed +01:00 offset with zero nanoseconds; these round trips must return the same offset
     * too, because OffsetDateTime.equals compares offset as well as instant.
     */
    private static final OffsetDateTime DATE = OffsetDateTime.of(2026, 12, 17, 10, 15, 30, 0, ZoneOffset.ofHours(1));

    @Test
    void userIdSetRoundTripsEverySubscriberEvent() throws Exception {
        var mapper = userIdMapper();
        var created = created();
        // Acronym and userId are set only for this run; socialSecurityNumber, secretId and
        // username stay null and must also come back null for equals to pass.
        created.setAcronym("JD");
        created.setUserId("agent-7");
        var updated = updated();
        updated.setAcronym("JD");
        updated.setUserId("agent-7");

        // The four status events carry only ids, date, userId and, for suspension, motivation;
        // username is left null throughout this run.
        assertRoundTrips(mapper, List.of(created, updated,
                SubscriberActivatedEvent.builder().id(3L).subscriberId(42L).eventDate(DATE).userId("agent-7").build(),
                SubscriberSuspendedEvent.builder().id(4L).subscriberId(42L).eventDate(DATE).motivation("Unpaid")
                        .userId("agent-7").build(),
                SubscriberDisabledEvent.builder().id(5L).subscriberId(42L).eventDate(DATE).userId("agent-7").build(),
                SubscriberDeletedEvent.builder().id(6L).subscriberId(42L).eventDate(DATE).userId("agent-7").build()));
    }

    @Test
    void usernameSetRoundTripsEverySubscriberEvent() throws Exception {
        var mapper = usernameMapper();
        var created = created();
        // This run swaps the optional fields: socialSecurityNumber and username are set on both
        // events, secretId only on the created one since the updated event has no such field,
        // while acronym and userId stay null.
        created.setSocialSecurityNumber("1 85 05 78 006 084");
        created.setSecretId("s3cr3t");
        created.setUsername("jdoe");
        var updated = updated();
        updated.setSocialSecurityNumber("1 85 05 78 006 084");
        updated.setUsername("jdoe");

        // Status events here carry username instead of userId, with every other field as in the
        // userId run.
        assertRoundTrips(mapper, List.of(created, updated,
                SubscriberActivatedEvent.builder().id(3L).subscriberId(42L).eventDate(DATE).username("jdoe").build(),
                SubscriberSuspendedEvent.builder().id(4L).subscriberId(42L).eventDate(DATE).motivation("Unpaid")
                        .username("jdoe").build(),
                SubscriberDisabledEvent.builder().id(5L).subscriberId(42L).eventDate(DATE).username("jdoe").build(),
                SubscriberDeletedEvent.builder().id(6L).subscriberId(42L).eventDate(DATE).username("jdoe").build()));
    }

    @Test
    void deserializersRejectMissingKeysAndDatesWithoutOffset() {
        // Both mappers get identical payloads; each carries userId and username together so either
        // field set finds the key it reads.
        for (var mapper : List.of(userIdMapper(), usernameMapper())) {
            // The payload has no subscriberId key; both deserializer sets are required to throw
            // NullPointerException rather than return an event with a null subscriberId.
            assertThrows(NullPointerException.class, () -> mapper.readValue(
                    "{\"id\":1,\"eventDate\":\"2026-12-17T10:15:30+01:00\",\"userId\":\"a\",\"username\":\"a\"}",
                    SubscriberActivatedEvent.class));
            // The date has no offset, so reading it as an OffsetDateTime must fail with
            // DateTimeParseException instead of assuming a zone.
            assertThrows(DateTimeParseException.class, () -> mapper.readValue(
                    "{\"id\":1,\"subscriberId\":2,\"eventDate\":\"2026-12-17T10:15:30\",\"userId\":\"a\",\"username\":\"a\"}",
                    SubscriberActivatedEvent.class));
        }
    }

    /**
     * Serializes each event to a JSON string and reads it back as the event's own runtime class,
     * then relies on Lombok equals, so any field dropped, renamed or altered in either direction
     * fails the assertion for that event.
     */
    private static void assertRoundTrips(ObjectMapper mapper, List<Object> events) throws Exception {
        for (var event : events) {
            assertEquals(event, mapper.readValue(mapper.writeValueAsString(event), event.getClass()));
        }
    }

    /**
     * Base created event holding the fields common to both runs; each test adds its run-specific
     * fields before use.
     */
    private static SubscriberCreatedEvent created() {
        return SubscriberCreatedEvent.builder().id(1L).subscriberId(42L).eventDate(DATE).lastName("Doe")
                .firstName("Jane").label("Jane Doe").branchId(10L).localityId(11L).stateId(12L).countryId(13L)
                .emailAddress("jane@example.org").address("1 Main Street").zipCode("75001")
                .phoneNumber("+33 1 23 45 67 89").build();
    }

    /**
     * Base updated event holding the fields common to both runs; it has no emailAddress or
     * secretId to fill.
     */
    private static SubscriberUpdatedEvent updated() {
        return SubscriberUpdatedEvent.builder().id(2L).subscriberId(42L).eventDate(DATE).lastName("Doe")
                .firstName("Jane").label("Jane Doe").branchId(20L).localityId(21L).stateId(22L).countryId(23L)
                .address("2 Main Street").zipCode("75002").phoneNumber("+33 1 98 76 54 32").build();
    }

    /**
     * Registers the events.serializers and events.deserializers pair for each of the six
     * subscriber events; a new mapper per call keeps this set from overriding the other.
     */
    private static ObjectMapper userIdMapper() {
        var module = new SimpleModule();
        register(module, SubscriberCreatedEvent.class, new SubscriberCreatedEventSerializer(), new SubscriberCreatedEventDeserializer());
        register(module, SubscriberUpdatedEvent.class, new SubscriberUpdatedEventSerializer(), new SubscriberUpdatedEventDeserializer());
        register(module, SubscriberActivatedEvent.class, new SubscriberActivatedEventSerializer(), new SubscriberActivatedEventDeserializer());
        register(module, SubscriberSuspendedEvent.class, new SubscriberSuspendedEventSerializer(), new SubscriberSuspendedEventDeserializer());
        register(module, SubscriberDisabledEvent.class, new SubscriberDisabledEventSerializer(), new SubscriberDisabledEventDeserializer());
        register(module, SubscriberDeletedEvent.class, new SubscriberDeletedEventSerializer(), new SubscriberDeletedEventDeserializer());
        return new ObjectMapper().registerModule(module);
    }

    /**
     * Wires the same six events to the classes in subscriber.serializers and
     * subscriber.deserializers, written with full package names because their simple names clash
     * with the wildcard imports.
     */
    private static ObjectMapper usernameMapper() {
        var module = new SimpleModule();
        register(module, SubscriberCreatedEvent.class, new tech.melritra.subscriber.serializers.SubscriberCreatedEventSerializer(),
                new tech.melritra.subscriber.deserializers.SubscriberCreatedEventDeserializer());
        register(module, SubscriberUpdatedEvent.class, new tech.melritra.subscriber.serializers.SubscriberUpdatedEventSerializer(),
                new tech.melritra.subscriber.deserializers.SubscriberUpdatedEventDeserializer());
        register(module, SubscriberActivatedEvent.class, new tech.melritra.subscriber.serializers.SubscriberActivatedEventSerializer(),
                new tech.melritra.subscriber.deserializers.SubscriberActivatedEventDeserializer());
        register(module, SubscriberSuspendedEvent.class, new tech.melritra.subscriber.serializers.SubscriberSuspendedEventSerializer(),
                new tech.melritra.subscriber.deserializers.SubscriberSuspendedEventDeserializer());
        register(module, SubscriberDisabledEvent.class, new tech.melritra.subscriber.serializers.SubscriberDisabledEventSerializer(),
                new tech.melritra.subscriber.deserializers.SubscriberDisabledEventDeserializer());
        register(module, SubscriberDeletedEvent.class, new tech.melritra.subscriber.serializers.SubscriberDeletedEventSerializer(),
                new tech.melritra.subscriber.deserializers.SubscriberDeletedEventDeserializer());
        return new ObjectMapper().registerModule(module);
    }

    /**
     * The shared type T makes the class, serializer and deserializer agree on one event type at
     * compile time, so a mismatched pair cannot be registered.
     */
    private static <T> void register(SimpleModule module, Class<T> type, JsonSerializer<T> serializer,
            JsonDeserializer<T> deserializer) {
        module.addSerializer(type, serializer);
        module.addDeserializer(type, deserializer);
    }
}
