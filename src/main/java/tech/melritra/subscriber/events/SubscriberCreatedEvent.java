/*
 * Lombok data holder with the widest field set of the subscriber events: identity, names, acronym,
 * social security number, branch, locality, state and country ids, contact details, secretId, and
 * both userId and username. Generated equals compares every field, so a serializer round trip
 * passes only if each field comes back unchanged, nulls included.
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
public class SubscriberCreatedEvent {

    private Long id;
    private Long subscriberId;
    private OffsetDateTime eventDate;
    private String lastName;
    private String firstName;
    private String label;
    private String acronym;
    private String socialSecurityNumber;
    private Long branchId;
    private Long localityId;
    private Long stateId;
    private Long countryId;
    private String emailAddress;
    private String address;
    private String zipCode;
    private String phoneNumber;
    private String secretId;
    private String userId;
    private String username;
}
