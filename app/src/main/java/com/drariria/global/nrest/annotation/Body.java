/*
 * Runtime-visible parameter annotation carrying an optional string value, which defaults to empty
 * when omitted.
 */
package com.drariria.global.nrest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.PARAMETER)
public @interface Body {
    String value() default "";
}
