/*
 * A message-only unchecked exception; Realm's own class also has a constructor that takes a cause.
 */
package io.realm.exceptions;

/** Stand-in for io.realm.exceptions.RealmException. */
public class RealmException extends RuntimeException {

    public RealmException(String message) {
        super(message);
    }
}
