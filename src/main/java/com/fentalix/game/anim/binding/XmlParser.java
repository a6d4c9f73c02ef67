/*
 * Fills an object from XML by reflection, driven by the tables XmlMapping builds from the target
 * class. parse walks the pull-parser events, and for each start tag that has a mapped field it
 * applies that tag's mapped attributes and reads its value. readElement converts text to String,
 * int, boolean or long, or passes List tags to readList. readList builds one item per root-tag
 * element until the list's own end tag. Values reach fields only through setters named set plus
 * the field name. Caught errors are printed and the partly filled object is returned.
 */
package com.fentalix.game.anim.binding;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlParser {
	/**
	 * Holds the root class's tables; parse fills it and passes it on to readElement for top-level
	 * tags.
	 */
	private XmlMapping mapping = new XmlMapping();
	private XmlPullParser parser;
	
	public XmlParser(){
		parser = Xml.newPullParser();
	}
	
	
	/**
	 * Reads the children of list tag eTag into a new ArrayList of the item class, and returns it
	 * at eTag's end tag.
	 */
	@SuppressWarnings("unchecked")
	private Object readList(Class type, String eTag,XmlMapping listMapping) throws IOException, IllegalAccessException, InstantiationException, 
	NoSuchMethodException, InvocationTargetException, XmlPullParserException{
		Object object = null;
		Class listItemType = null;
		XmlMapping itemMapping = new XmlMapping();
		
		if(type == List.class){
			// The item class comes from the List field's XmlListItem, keyed by the list tag.
			listItemType = (Class) listMapping.listItemByTag.get(eTag);
			itemMapping.scan(listItemType);
			object = ArrayList.class.newInstance();
		}
		
		// Continues past the list's start tag. An item's start tag creates the item and applies
		// its attributes, and later child tags fill that item.
		int eType = parser.next();
		Object item = null;
		while(eType != XmlPullParser.END_DOCUMENT){
			String name = parser.getName();
			switch(eType){
			case XmlPullParser.START_TAG:
				if(name.equals(itemMapping.rootName)){
					item = listItemType.newInstance();
					readAttributes(item, itemMapping);
				}
				
				if(itemMapping.fieldByTag.get(name) != null){
					readElement(item, name, (Class) itemMapping.typeByTag.get(name), itemMapping);
				}
				break;
				
			case XmlPullParser.END_TAG:
				// At an item's end tag the finished item is appended and cleared, so the next
				// start tag begins a fresh one.
				if(name.equals(itemMapping.rootName)){
					if(type == List.class){
						((List)object).add(item);
					}
					item = null;
				}
				// Example: after <anim-list><anim
				// x="1"><duration>100</duration></anim></anim-list> the list holds one AnimBean,
				// and parse continues after the list's end tag.
				if(name.equals(eTag))
					return object;
				break;
			}
			eType = parser.next();
		}
		// Reached only if the document ends before eTag's end tag.
		return null;
	}
	
	

	
	// Builds the setter name for a field, e.g. "sourcePath" -> "setSourcePath"
	private static String setterName(String name){
		char c[] = name.toCharArray();
		// Only a leading lowercase ASCII letter is shifted by 32 to upper case; any other first
		// character is kept.
		if(c[0] >= 'a' && c[0] <= 'z'){
			c[0] = (char) (c[0] - 32);
		}
		return "set" + String.valueOf(c);
	}
	
	private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException{
		String text = parser.nextText();
		// nextText reads the element's text; if the parser is not yet on the end tag, nextTag
		// moves it there.
		if(parser.getEventType() != XmlPullParser.END_TAG)
			parser.nextTag();
		return text.trim();
	}
	
	/**
	 * Sets each attribute of the current tag that has a mapped field; unmapped attributes are
	 * skipped.
	 */
	@SuppressWarnings("unchecked")
	private void readAttributes(Object object, XmlMapping mapping) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException{
		int count = parser.getAttributeCount();
		if(count == 0)return;
		
		for(int i = 0; i < count; i ++){
			String attrName = parser.getAttributeName(i);
			String name = (String) mapping.fieldByAttribute.get(attrName);
			if(name != null){
				Class fieldType = (Class) mapping.typeByTag.get(attrName);
				String setName = setterName(name);
				String str = parser.getAttributeValue(i);
				Object value = str;
				// Conversion follows the field type: int, boolean and long are parsed, String
				// passes unchanged, and any other type gets null; e.g. x="12" for an int field
				// becomes Integer 12 for setX.
				if(fieldType != String.class){
					if(fieldType == int.class){
						value = Integer.valueOf(str);
					}else if(fieldType == boolean.class){
						value = Boolean.valueOf(str);
					}else if(fieldType == long.class){
						value = Long.valueOf(str);
					}else{
						value = null;
					}
				}
				// getDeclaredMethod finds only a setter declared on the object's own class with
				// exactly this parameter type.
				object.getClass().getDeclaredMethod(setName, fieldType).invoke(object, value);				
			}
		}
	}
	
	/**
	 * Reads the current tag's value by its mapped type and passes it to the matching setter; e.g.
	 * <duration>300</duration> gives setDuration(300).
	 */
	@SuppressWarnings("unchecked")
	private void readElement(Object object, String tag, Class type,XmlMapping mapping) 
	throws IOException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException{
		Object value = null;
		if(type == String.class){
			value = readText(parser);
		}else if(type == int.class){
			value = Integer.parseInt(readText(parser));
		}else if(type == boolean.class){
			value = Boolean.parseBoolean(readText(parser));
		}else if(type == long.class){
			value = Long.parseLong(readText(parser));
		}else if(type == List.class){
			// List tags are read whole here, so the parser sits at the list's end tag afterwards.
			value = readList(type, tag, mapping);
		}else if(type == Map.class){
			value = readList(type, tag, mapping);
		}
		String fieldName = (String) mapping.fieldByTag.get(tag);
		String m = setterName(fieldName);
		object.getClass().getDeclaredMethod(m, type).invoke(object, value);
	}
	
	
	@SuppressWarnings("unchecked")
	public final Object parse(InputStream stream, Class type){
		Object object = null;
		
		try{
			// The root class is scanned and instantiated before the stream is read as UTF-8.
			mapping.scan(type);
			object = type.newInstance();	
			
			parser.setInput(stream, "utf-8");
			int eType = parser.getEventType();
			
			
			while(eType != XmlPullParser.END_DOCUMENT){
				String tag = parser.getName();
				// The tag's attributes go to the root object first, then the tag's content is
				// read.
				if(eType == XmlPullParser.START_TAG && mapping.fieldByTag.get(tag) != null){
					readAttributes(object, mapping);
					readElement(object, tag, (Class) mapping.typeByTag.get(tag), mapping);
				}
				eType = parser.next();
			}
		}catch(IllegalAccessException e){
			e.printStackTrace();
		}catch(InstantiationException e){
			e.printStackTrace();
		}catch(NoSuchMethodException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}catch(SecurityException e){
			e.printStackTrace();
		}catch(InvocationTargetException e){
			e.printStackTrace();
		}catch(XmlPullParserException e){
			e.printStackTrace();
		}finally{
			try {
				// The stream is closed whether parsing finishes, stops on a caught error or
				// throws.
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The object is returned even when an error stopped parsing part way; it is null only if
		// scanning or instantiation failed.
		return object;
	}

}
