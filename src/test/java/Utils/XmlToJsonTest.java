/*
 * Checks that XmlToJson keeps prefixed element names and their values while dropping namespace
 * declarations, and reports malformed input as returned text rather than an exception.
 */
package Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class XmlToJsonTest {

	@Test
	public void rootNamespaceIsDroppedAndValuesKept() {
		String json = XmlToJson.convertXmlToJson(
				"<p:resp xmlns:p=\"http://example.org/p\"><p:code>200</p:code><p:name>JOHN DOE</p:name></p:resp>");
		JSONObject resp = new JSONObject(json).getJSONObject("p:resp");
		assertEquals(200, resp.getInt("p:code"));
		assertEquals("JOHN DOE", resp.getString("p:name"));
		assertFalse(json.contains("xmlns"));
	}

	@Test
	public void inputThatIsNotOneDocumentIsReportedAsFailed() {
		// Two root elements do not form one well-formed document, so the converter returns this
		// pipe-separated failure text.
		assertEquals("Failed|Could not parse message as xml", XmlToJson.convertXmlToJson("<a>1</a><b>2</b>"));
	}
}
