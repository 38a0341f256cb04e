/*
 * Lombok data holder carrying an event id, state id, label, event date and user id, with a builder
 * and equals over every field.
 */
package tech.melritra.subscriber.events;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StateUpdatedEvent {

    private Long id;
    private Long stateId;
    private String label;
    private OffsetDateTime eventDate;
    private String userId;
}
