/*
 * Runtime field annotation naming the XML attribute whose value XmlParser converts and passes to
 * the field's setter.
 */
package com.fentalix.game.anim.binding;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XmlAttributeName {
	String name();
}
