/*
 * Stand-in for the old jsonplugin's JSON annotation, which no registry serves: the members this
 * project sets on its getters.
 */
package com.googlecode.jsonplugin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSON {
	boolean serialize() default true;

	String name() default "";
}
