/*
 * Runs a namespace-aware SAX parse of an XML string and sends the events to the given handler,
 * which then holds the result.
 */
package cn.gov.telnebex.parser;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

public class ParserXmlUtil {

	private static InputSource getInputSouceByString(String xmlStr) {
		return new InputSource(new StringReader(xmlStr));
	}
	
	public static void parserXML(DefaultHandler2 handler, String xml){
		InputSource input = getInputSouceByString(xml);
		try{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handlers match on localName, which needs namespace awareness.
			factory.setNamespaceAware(true);
			XMLReader xmlReader = factory.newSAXParser().getXMLReader();
			try {
				// If this call throws, the next one is skipped as well, and both features keep
				// their defaults.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// parser does not support these features; keep its defaults
			}
			xmlReader.setContentHandler(handler);
			xmlReader.parse(input);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
