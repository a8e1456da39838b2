/*
 * Runtime-visible field annotation with two flags, serialize and deserialize. Both default to
 * true, so setting only one flag leaves the other true.
 */
package app.serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeOptions {
    boolean serialize() default true;
    boolean deserialize() default true;
}
