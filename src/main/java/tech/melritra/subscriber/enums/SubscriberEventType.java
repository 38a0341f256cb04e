/*
 * Six constants naming the kinds of subscriber event, in declaration order.
 */
package tech.melritra.subscriber.enums;

public enum SubscriberEventType {
	ABONNE_CREE, ABONNE_ACTIVE, ABONNE_MODIFIE, INFO_PAIEMENT_MODIFIE, ABONNE_SUSPENDU, ABONNE_DESACTIVE;
}
