/*
 * Runs the example Camel route with Main, stopping after one message, and checks captured stdout
 * for the obx rule and the mapped header values.
 */
package webapp.framework.hl7;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.camel.main.Main;
import org.junit.Test;

public class HL7DataMapperTest {
	// 运行示例路由，检查规则和头部
	@Test
	public void mapsExample() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Stdout must be redirected before the route runs so its printed output lands in the
		// buffer.
		System.setOut(new PrintStream(out));
		System.setProperty("camel.main.routesIncludePattern", "file:example/hl7.xml");
		new Main().run(new String[] {"-dm", "1"});
		assertTrue(out.toString().matches("(?s).*key=obx, segment=OBX.*\\{app=SEND, .*, obx=null, oid=1.2.3}.*"));
	}
}
