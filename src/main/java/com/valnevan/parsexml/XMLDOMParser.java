/*
 * Turns an input stream into a DOM document and reads single text values out of it by tag name.
 * Both parser failures are rewrapped, so callers handle only IOException.
 */
package com.valnevan.parsexml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a paper's XML into a DOM document.
 */
public class XMLDOMParser {

	/**
	 * A stream that is not well-formed XML fails as an IOException, which the callers report as a
	 * missing paper.
	 */
	public Document getDocument(InputStream inputStream) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException(e);
		}
	}

	/**
	 * The text of the first element named tag under item, or "" when there is none.
	 */
	public String getValue(Element item, String tag) {
		// getElementsByTagName searches all descendants, not only direct children, so a nested
		// element of the same name can be the one returned.
		NodeList nodes = item.getElementsByTagName(tag);
		if (nodes.getLength() == 0) {
			return "";
		}
		return nodes.item(0).getTextContent();
	}
}
