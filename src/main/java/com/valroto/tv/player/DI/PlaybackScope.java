/*
 * Scope annotation kept at runtime. Bindings marked with it yield one instance per component that
 * carries the same scope.
 */
package com.valroto.tv.player.DI;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME )
public @interface PlaybackScope {
}
