/*
 * Lombok data holder shaped like the other subscriber status events plus a free-text motivation;
 * generated equals also compares motivation.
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
public class SubscriberSuspendedEvent {

    private Long id;
    private Long subscriberId;
    private OffsetDateTime eventDate;
    private String motivation;
    private String userId;
    private String username;
}
