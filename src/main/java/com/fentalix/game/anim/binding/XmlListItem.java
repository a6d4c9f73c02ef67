/*
 * Runtime field annotation giving the element class of a List field, so XmlParser knows which
 * class to build for each item.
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
public @interface XmlListItem {
	Class type();
}
