/*
 * Scans a class's declared fields into the lookup tables XmlParser reads. They map element tag to
 * field name, tag or attribute name to field type, list tag to item class, and attribute name to
 * field name. rootName holds the tag that opens one object of the class.
 */
package com.fentalix.game.anim.binding;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XmlMapping {
	String rootName;
	Map fieldByTag = new HashMap();
	Map typeByTag = new HashMap();
	Map listItemByTag = new HashMap();
	Map fieldByAttribute = new HashMap();
	
	
	public final void scan(Class clazz) {
		XmlItemTag xe = (XmlItemTag)clazz.getAnnotation(XmlItemTag.class);
		if(xe != null){
			this.rootName = xe.name();
		}else{
			this.rootName = clazz.getName();
		}
		for(Field field : clazz.getDeclaredFields()){
			Annotation annotations[] = field.getAnnotations();
			// A field with no annotations binds to a child tag named after the field itself.
			if(annotations.length == 0){
				this.fieldByTag.put(field.getName(), field.getName());
				this.typeByTag.put(field.getName(), field.getType());
			}else{
				XmlName xn = field.getAnnotation(XmlName.class);
				String name = xn == null ? null : xn.name();
				for(Annotation annotation : annotations){
					if(annotation.annotationType() == XmlName.class){
						fieldByTag.put(name, field.getName());
						typeByTag.put(name, field.getType());
					}else if(annotation.annotationType() == XmlListItem.class){
						XmlListItem xli = field.getAnnotation(XmlListItem.class);
						// The key is this field's XmlName value, in whatever order the annotations
						// come. Without an XmlName, the key is null.
						listItemByTag.put(name, xli.type());
						// Recording List as the type sends this tag to readList when parsed.
						typeByTag.put(name, List.class);
					}else if(annotation.annotationType() == XmlAttributeName.class){
						XmlAttributeName xa = field.getAnnotation(XmlAttributeName.class);
						fieldByAttribute.put(xa.name(), field.getName());
						// Attribute names share typeByTag with element tags, so an attribute and a
						// tag with the same name replace each other's type.
						typeByTag.put(xa.name(), field.getType());
					}
				}
			}
		}
	}
}
