/*
 * Runtime type annotation naming the XML tag that starts one item; XmlMapping uses it as rootName,
 * or the class name without it.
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
@Target(ElementType.TYPE)
public @interface XmlItemTag {
	String name();
}
