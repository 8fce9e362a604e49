/*
 * Marker annotation with no members, usable on types, constructors, fields and methods.
 */
package com.prideza.c8.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface DoNotStrip {}
