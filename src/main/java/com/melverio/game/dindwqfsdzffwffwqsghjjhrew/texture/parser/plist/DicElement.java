/*
 * Container node of the parsed plist tree: it keeps finished child elements in document order, so
 * a dictionary's entries alternate as key, value, key, value.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist;

import java.util.ArrayList;

public class DicElement extends Element {
	public ArrayList<Element> _elements;
	
	public DicElement(){
		_elements = new ArrayList<Element>();
	}
	
	@Override
	public Element createChild(String name) {
		if( "key".equals(name)) {
			return new Element();
		}else if( "dict".equals(name)){
			return new DicElement();
		}else if( "plist".equals(name)){
			return new DicElement();			
		}else if( "integer".equals(name)){
			return new Element();
		}else if( "real".equals(name)){
			return new Element();
		}else if( "string".equals(name)){
			return new Element();
		}
		
		return null;
	}
	public Element getChild(int index){
		return _elements.get(index);
	}
	
	public void endParse(Element child) {
		_elements.add(child);
	}
	
	public ArrayList<Element> elements(){
		return _elements;
	}
}
