/*
 * Runtime-visible annotation for fields and methods. It carries a serialized name in value and
 * optional alternate names, with none by default.
 */
package app.serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerialName {
    String value();
    String[] alternate() default {};
}
