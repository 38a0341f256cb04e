/*
 * Four constants of the subscriber status, in declaration order.
 */
package tech.melritra.subscriber.enums;

public enum SubscriberStatus {
	NON_CONFIRME, CONFIRME, SUSPENDU, DESACTIVE;
}
