/*
 * Stand-in for Realm's RealmObject (Realm's native core cannot load on the JVM): the base of the
 * objects the in-memory Realm stand-in stores.
 */
package io.realm;

/**
 * Lacks the library's instance methods, such as isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
