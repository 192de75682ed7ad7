/*
 * Converts an XML string to indented JSON text in two steps. removeNameSpace parses the XML into a
 * DOM, swaps the root element for a copy that keeps its name and children but none of its
 * attributes, and serialises the result back to a string. convertXmlToJson passes that string to
 * org.json's XML converter and returns the JSON, or a "Failed|" message when either step fails.
 * The static sample strings are inputs of differing shape, and main converts one of them.
 */
package Utils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlToJson {
	
	/**
	 * Prefix of every error result, joined to the reason by '|', so callers can tell failures from
	 * JSON by this prefix.
	 */
	private static String ERRMSG_FAILED = "Failed";
	
    private static int INDENTATION = 4;
    
    /**
     * Sample inputs covering a flat element list, nested and repeated elements, prefixed names
     * with a namespace declaration on the root and empty elements, and several top-level elements
     * without a single root.
     */
    private static String XML_STRING_00 = 
    		   "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
    		 + "<planet>"
    		 + "    <name>Earth</name>\n"
    		 + "    <planet_from_sun>3</planet_from_sun>\n"
    		 + "    <moons>1</moons>\n"
    		 + "</planet>\n";
    
    private static String XML_STRING_01 = 
    		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
    				"<root>" +
    				  "<firstName>John</firstName>" +
    				  "<lastName>Snow</lastName>" +
    				  "<age>25</age>" +
    				  "<spouse/>"+
    				  "<address>" +
    				    "<street>237 Harrison Street</street>" +
    				    "<city>Brooklyn, NY</city>" +
    				    "<state>New York</state>" +
    				    "<postalCode>11238</postalCode>" +
    				  "</address>" +
    				  "<phoneNumbers>" +
    				    "<type>mobile</type>" +
    				    "<number>212 555-3346</number>" +
    				  "</phoneNumbers>" +
    				  "<phoneNumbers>" +
    				    "<type>fax</type>" +
    				    "<number>646 555-4567</number>" +
    				  "</phoneNumbers>" +
    				"</root>";
    
    private static String XML_STRING_02 = 
    		"<hrm:HRMSGetEmployeeResponse " + 
    		"\txmlns:hrm=\"http://soa.example/HRMSGetEmployee\">\n" + 
    		"<hrm:responseHeader>\n" + 
    		"<hrm:reqUid>90k23l42l3k4l2k34l2j3jj</hrm:reqUid>\n" + 
    		"<hrm:reqTs>2019-11-04T10:56:21.138+07:00</hrm:reqTs>\n" + 
    		"<hrm:resTs>2019-11-04T10:56:21.359+07:00</hrm:resTs>\n" + 
    		"<hrm:appId>EFORM</hrm:appId>\n" + 
    		"<hrm:userId>jdoe</hrm:userId>\n" + 
    		"</hrm:responseHeader>\n" + 
    		"<hrm:responseParameter>\n" + 
    		"<hrm:requestStatus>\n" + 
    		"<hrm:description>Success</hrm:description>\n" + 
    		"</hrm:requestStatus>\n" + 
    		"<hrm:employeeInfo>\n" + 
    		"<hrm:employeeNumber>0088631149</hrm:employeeNumber>\n" + 
    		"<hrm:firstName>Jane</hrm:firstName>\n" + 
    		"<hrm:middleName/>\n" + 
    		"<hrm:lastName>Doe</hrm:lastName>\n" + 
    		"<hrm:fullName>Doe, Jane S.Komp</hrm:fullName>\n" + 
    		"<hrm:townOfBirth>Sample Town</hrm:townOfBirth>\n" + 
    		"<hrm:dateOfBirth>1963-09-28T00:00:00.000+07:00</hrm:dateOfBirth>\n" + 
    		"<hrm:sex>M</hrm:sex>\n" + 
    		"<hrm:maritalStatus>M</hrm:maritalStatus>\n" + 
    		"<hrm:religion>ISLAM</hrm:religion>\n" + 
    		"<hrm:emailAddress>jane.doe@mail.example</hrm:emailAddress>\n" + 
    		"<hrm:groupName>ACME</hrm:groupName>\n" + 
    		"<hrm:effectiveStartDate>2012-09-12T00:00:00.000+07:00</hrm:effectiveStartDate>\n" + 
    		"<hrm:effectiveEndDate>4712-12-31T01:00:00.000+07:00</hrm:effectiveEndDate>\n" + 
    		"<hrm:hireDate>01-FEB-1988</hrm:hireDate>\n" + 
    		"<hrm:namaJabatan/>\n" + 
    		"<hrm:peringkatJabatan/>\n" + 
    		"<hrm:golongan/>\n" + 
    		"<hrm:unitKerja/>\n" + 
    		"<hrm:satuanKerja/>\n" + 
    		"<hrm:jabatan/>\n" + 
    		"</hrm:employeeInfo>\n" + 
    		"</hrm:responseParameter>\n" + 
    		"</hrm:HRMSGetEmployeeResponse>";
    
    private static String XML_STRING_03 = 
    		"<ns2:responseCode xmlns:ns2=\"http://middleware.example/paymentgw/resPayment\">200</ns2:responseCode>" +
    		"<ns2:responseMessage xmlns:ns2=\"http://middleware.example/paymentgw/resPayment\">SUCCESS</ns2:responseMessage>" +
    		"<ns2:data xmlns:ns2=\"http://middleware.example/paymentgw/resPayment\">" +
    		"<ns2:NO_PELANGGAN>9021600307</ns2:NO_PELANGGAN>" +
    		"<ns2:NAMA_PELANGGAN>JOHN DOE</ns2:NAMA_PELANGGAN>" +
    		"<ns2:NILAI_TAGIHAN>300000</ns2:NILAI_TAGIHAN>" +
    		"<ns2:MATA_UANG>IDR</ns2:MATA_UANG>" +
    		"<ns2:VOLUME_PEMAKAIAN>0</ns2:VOLUME_PEMAKAIAN>" +
    		"<ns2:JENIS_PELANGGAN>RT2</ns2:JENIS_PELANGGAN>" +
    		"<ns2:JUMLAH_BULAN_TAGIHAN>00</ns2:JUMLAH_BULAN_TAGIHAN>" +
    		"<ns2:BULAN_TAGIHAN>N/A</ns2:BULAN_TAGIHAN>" +
    		"<ns2:BILLING_CYCLE>1</ns2:BILLING_CYCLE>" +
    		"<ns2:BILL_REFERENCE>JMN</ns2:BILL_REFERENCE>" +
    		"<ns2:STATUS_PROSES>1</ns2:STATUS_PROSES>" +
    		"<ns2:TANGGAL_PROSES>2021-03-08T00:00:00.000+07:00</ns2:TANGGAL_PROSES>" +
    		"<ns2:NILAI_PEMBAYARAN>20965</ns2:NILAI_PEMBAYARAN>" +
    		"<ns2:NO_RESI>8Mar21</ns2:NO_RESI>" +
    		"<ns2:STAN>8Mar21</ns2:STAN>" +
    		"<ns2:TRANS_DATE>2021-03-08T00:00:00.000+07:00</ns2:TRANS_DATE>" +
    		"<ns2:CA_CODE>8Mar21</ns2:CA_CODE>" +
    		"<ns2:CHANNEL_ID>6014</ns2:CHANNEL_ID>" +
    		"<ns2:TERMINAL_ID>123124123124</ns2:TERMINAL_ID>" +
    		"" +
    		"<ns2:UPDATED_DATE>2021-03-08T00:00:00.000+07:00</ns2:UPDATED_DATE>" +
    		"<ns2:STAND_AWAL>0</ns2:STAND_AWAL>" +
    		"<ns2:STAND_AKHIR>0</ns2:STAND_AKHIR>" +
    		"</ns2:data>";

    public static String convertXmlToJson(String XML_STRING){
    	
    	XML_STRING = removeNameSpace(XML_STRING);
    	// removeNameSpace returns an empty string only on failure, because a document that parsed
    	// always serialises to at least its root element.
    	if (XML_STRING.isEmpty()) {
    		return ERRMSG_FAILED + "|Could not parse message as xml";
    	}
    	String jsonString = "";
    	
    	try{
    		// Repeated sibling elements, such as the two phoneNumbers in XML_STRING_01, become a
    		// JSON array under one key; prefixed names like "hrm:firstName" remain keys as they
    		// stand.
    		JSONObject jsonObj = XML.toJSONObject(XML_STRING);
            jsonString = jsonObj.toString(INDENTATION);
    	} catch(JSONException ex){
    		// The converter's own message follows the prefix, giving "Failed|<reason>".
    		jsonString = ERRMSG_FAILED + "|" + ex.getLocalizedMessage();
    	}
    	
        return jsonString;

    }
    
    /**
     * Strips the namespace declarations carried as attributes on the root element, returning the
     * re-serialised XML, or an empty string when parsing or serialising throws. Input with no
     * single root element, such as XML_STRING_03, fails to parse and so returns "".
     */
    public static String removeNameSpace(String xml) {
		try {
			
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.INDENT, "false");

			System.out.println("before xml = " + xml);

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Reject DOCTYPE declarations to prevent external entity resolution
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// Entity references are kept as reference nodes instead of being replaced by their
			// expanded text.
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource inputSource = new InputSource(new StringReader(xml));
			Document xmlDoc = builder.parse(inputSource);

			Element root = xmlDoc.getDocumentElement();
			NodeList rootchildren = root.getChildNodes();

			// The new root is created without attributes, which is what drops the root's xmlns
			// declarations; getNodeName keeps any prefix, so "hrm:HRMSGetEmployeeResponse" stays
			// the element name.
			Element newroot = xmlDoc.createElement(root.getNodeName());
			for (int i = 0; i < rootchildren.getLength(); i++) {
				// Each child is deep-cloned, so whole subtrees, including whitespace text nodes
				// and their own attributes, are copied while the old root's children stay in
				// place.
				newroot.appendChild(rootchildren.item(i).cloneNode(true));
			}

			// Swaps the document element, so the DOMSource below serialises the attribute-free
			// copy rather than the parsed root.
			xmlDoc.replaceChild(newroot, root);

			// Convert from Document to XML String
			DOMSource requestXMLSource = new DOMSource(xmlDoc.getDocumentElement());
			StringWriter requestXMLStringWriter = new StringWriter();
			StreamResult requestXMLStreamResult = new StreamResult(requestXMLStringWriter);

			transformer.transform(requestXMLSource, requestXMLStreamResult);
			String modifiedRequestXML = requestXMLStringWriter.toString();
			
			System.out.println("after xml = " + modifiedRequestXML);

			return modifiedRequestXML;

		} catch (Exception e) {
			// Every exception, from a parse error to a transformer failure, ends here, and the
			// empty string signals failure to convertXmlToJson.
			System.out.println("Could not parse message as xml: " + e.getMessage());
			return "";
		}
	}

	public static void main(String[] args) throws Exception {
        // Converts the namespaced employee sample; the before and after XML printed by
        // removeNameSpace appear ahead of the JSON.
        String result = XmlToJson.convertXmlToJson(XML_STRING_02);
        System.out.println(result);
        
    }
}
