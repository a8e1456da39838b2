/*
 * Runtime-visible annotation for types and fields that names a class in value. Its nullSafe flag
 * defaults to true, and unlike the others it is not Documented.
 */
package app.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterOverride {
    Class<?> value();
    boolean nullSafe() default true;
}
