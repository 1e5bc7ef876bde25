/*
 * Reads a plist texture description with SAX and turns it into a Textures object. The callbacks
 * build a tree on a stack: each start tag pushes a new node, and each end tag pops it and attaches
 * it to its parent. After the parse, reorgenize walks the root, then the plist, then its dict. It
 * reads entries in key/value pairs and fills the texture size and the frames. A handler holds one
 * tree at a time, so it must be new or reset before each parse.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;

import java.util.ArrayList;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLParser extends DefaultHandler {

	/**
	 * Open elements, with _root at the bottom and the element now being built on top.
	 */
	private Stack<Element> _stack;
	/**
	 * Synthetic container whose first child is the document's plist element.
	 */
	private Element _root;
	/**
	 * Element that receives text; after a tag ends it points at that tag's parent.
	 */
	private Element _current;
	private StringBuilder _text = new StringBuilder();

	public XMLParser() {
		_stack = new Stack<Element>();
		_root = new DicElement();
		_stack.add(_root);
	}

	/**
	 * Needed before reusing a handler with parse(file, handler), because reorgenize reads child 0
	 * of _root, which would still be the earlier document.
	 */
	public void reset() {
		_stack.clear();
		_root = new DicElement();
		_stack.add(_root);
		_current = null;
	}

	/**
	 * Entries are read in pairs: index i is the key and i + 1 its value. Only "texture" and
	 * "frames" are used and other keys are skipped. An odd number of entries throws
	 * IndexOutOfBoundsException on i + 1.
	 */
	private Textures reorgenize() {
		DicElement rootDic = (DicElement) _root.getChild(0);
		rootDic = (DicElement) rootDic.getChild(0);
		ArrayList<Element> dicElements = rootDic.elements();

		int size = dicElements.size();
		Textures ts = new Textures();
		for (int i = 0; i < size; i += 2) {
			Element ele = dicElements.get(i);
			if (ele._value.equals("texture")) {
				parseSize(ts, dicElements.get(i + 1));
			} else if (ele._value.equals("frames")) {
				parseFrames(ts, dicElements.get(i + 1));
			}
		}
		return ts;
	}

	/**
	 * Width and height go through Integer.parseInt, so a value such as "512.0" throws
	 * NumberFormatException.
	 */
	private void parseSize(Textures ts, Element ele) {
		DicElement dicElement = (DicElement) ele;
		ArrayList<Element> dicElements = dicElement.elements();
		int size = dicElements.size();
		for (int i = 0; i < size; i += 2) {
			Element e = dicElements.get(i);
			if (e._value.equals("width")) {
				ts._width = Integer.parseInt(dicElements.get(i + 1)._value);
			} else if (e._value.equals("height")) {
				ts._height = Integer.parseInt(dicElements.get(i + 1)._value);
			}
		}
	}

	/**
	 * Each key is a frame's file name with its extension removed, e.g. "hero.png" becomes "hero".
	 * Keys that differ only in extension collide, and the later one wins in addFrame.
	 */
	private void parseFrames(Textures ts, Element ele) {
		DicElement dicElement = (DicElement) ele;
		ArrayList<Element> dicElements = dicElement.elements();
		int size = dicElements.size();
		for (int i = 0; i < size; i += 2) {
			Frame f = new Frame();
			Element e = dicElements.get(i);
			f._name = getFileName(e._value);
			parseSingleFrame(f, dicElements.get(i + 1));
			ts.addFrame(f);
		}
	}

	/**
	 * Unknown keys are ignored and missing ones leave the field at 0; every known value is parsed
	 * as a float.
	 */
	private void parseSingleFrame(Frame f, Element ele) {
		DicElement dicElement = (DicElement) ele;
		ArrayList<Element> dicElements = dicElement.elements();
		int size = dicElements.size();
		for (int i = 0; i < size; i += 2) {
			Element e = dicElements.get(i);
			if (e._value.equals("x")) {
				f._x = Float.parseFloat(dicElements.get(i + 1)._value);
			} else if (e._value.equals("y")) {
				f._y = Float.parseFloat(dicElements.get(i + 1)._value);
			} else if (e._value.equals("width")) {
				f._width = Float.parseFloat(dicElements.get(i + 1)._value);
			} else if (e._value.equals("height")) {
				f._height = Float.parseFloat(dicElements.get(i + 1)._value);
			} else if (e._value.equals("offsetX")) {
				f._offsetX = Float.parseFloat(dicElements.get(i + 1)._value);
			} else if (e._value.equals("offsetY")) {
				f._offsetY = Float.parseFloat(dicElements.get(i + 1)._value);
			} else if (e._value.equals("originalWidth")) {
				f._orgWidth = Float.parseFloat(dicElements.get(i + 1)._value);
			} else if (e._value.equals("originalHeight")) {
				f._orgHeight = Float.parseFloat(dicElements.get(i + 1)._value);
			}
		}
	}

	/**
	 * The node is created by the root's createChild whatever the parent is, so only the known
	 * plist tags are accepted; for any other tag createChild returns null and setName then throws.
	 */
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		_current = _root.createChild(localName);
		_current.setName(localName);
		_stack.push(_current);
		// Clears the buffer so the new element's value does not start with text gathered before
		// its tag.
		_text.setLength(0);
	}

	/**
	 * The popped node is _current, the element that just ended; it is attached to the new top of
	 * the stack, which is its parent.
	 */
	public void endElement(String uri, String localName, String name) {
		_stack.pop();
		Element element = _stack.get(_stack.size() - 1);
		element.endParse(_current);
		_current = element;
		// Starts a fresh buffer, so whitespace after an end tag does not join the parent's earlier
		// text.
		_text.setLength(0);
	}

	public void characters(char[] ch, int start, int length) {
		// Text split across characters calls is gathered, so the value holds the whole run.
		_text.append(ch, start, length);
		_current.setValue(_text.toString());
	}

	/**
	 * Uses a new handler on each call, so no reset is needed here.
	 */
	public static Textures parse(FileHandle file) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// startElement reads localName, which a parser fills only when it is namespace aware.
		spf.setNamespaceAware(true);
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		XMLParser handler = new XMLParser();
		xr.setContentHandler(handler);
		xr.setErrorHandler(handler);
		xr.parse(new InputSource(file.read()));
		return handler.reorgenize();
	}

	/**
	 * The caller supplies the handler, which must be new or reset, or reorgenize reads the earlier
	 * tree.
	 */
	public static Textures parse(FileHandle file, XMLParser handler)
			throws Exception {
		XMLReader xr = XMLReaderFactory.createXMLReader();

		xr.setContentHandler(handler);
		xr.setErrorHandler(handler);

		xr.parse(new InputSource(file.read()));
		return handler.reorgenize();
	}

	
	/**
	 * Cuts at the last dot only, e.g. "a.b.png" gives "a.b"; a name with no dot is returned
	 * unchanged.
	 */
	private static String getFileName(String name) {
		int pindex = name.lastIndexOf('.');
		if (pindex != -1) {
			return name.substring(0, pindex);
		}
		return name;
	}

}
