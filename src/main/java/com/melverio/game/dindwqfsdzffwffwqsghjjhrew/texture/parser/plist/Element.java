/*
 * Leaf node of a parsed plist tree, holding the tag name and its text. The child hooks here return
 * null or do nothing, and a container subclass overrides them.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist;

/**
 * A plist node with no children, such as key, integer, real or string; _value holds its text.
 * DicElement adds the children.
 */
public class Element {
	public String _name;
	public String _value;

	public void setName(String name) {
		_name = name;
	}

	public void setValue(String value) {
		_value = value;
	}

	/**
	 * A leaf makes no children.
	 */
	public Element createChild(String name) {
		return null;
	}

	/**
	 * A leaf has no children, so every index gives null.
	 */
	public Element getChild(int index) {
		return null;
	}

	/**
	 * Called when a child's closing tag is reached; a leaf keeps nothing.
	 */
	public void endParse(Element child) {
	}
}
