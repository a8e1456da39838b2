/*
 * Stand-in for Realm's @PrimaryKey (Realm's native core cannot load on the JVM): marks the key field;
 * the in-memory Realm stand-in keeps rows as plain objects.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike Realm, duplicate keys aren't rejected here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
