/*
 * Declares a Dagger scope; bindings and components annotated with it share one instance per
 * component.
 */
package com.valroto.olympics.utils.usecases;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Documented @Retention(RetentionPolicy.RUNTIME)
public @interface InteractorsScope {
}
