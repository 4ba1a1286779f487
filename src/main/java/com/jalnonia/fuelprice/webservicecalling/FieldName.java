/*
 * Field annotation kept at runtime, so reflection can read its parameter string.
 */
package com.jalnonia.fuelprice.webservicecalling;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldName {
    String parameter();

}
