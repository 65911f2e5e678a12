/*
 * Splits an HL7 message into segments and pipe-separated fields, stores them in the HL7Data header
 * keyed by segment name then field number, and reads components or subcomponents back from that
 * map.
 */
package webapp.framework.hl7;

import java.util.HashMap;
import java.util.Map;

import org.apache.camel.Body;
import org.apache.camel.Headers;

public class HL7Parser {
	// 分析HL7消息，放入头部HL7Data
	public void parse(@Body String esbBody, @Headers Map<String, Object> esbHeaders)
	{
		Map<String, Map<Integer, String>> hl7Data = new HashMap<>();
		for(String segment : esbBody.split("\r?\n|\r"))
		{
			// Limit -1 keeps trailing empty fields, so field numbers stay positional.
			String[] fields = segment.split("\\|", -1);
			Map<Integer, String> fieldMap = new HashMap<>();
			// MSH-1为分隔符本身
			for(int i = 1; i < fields.length; i++)
				fieldMap.put(fields[0].equals("MSH") ? i + 1 : i, fields[i]);
			// Only the first segment of each name is kept, so a second OBX is ignored.
			hl7Data.putIfAbsent(fields[0], fieldMap);
		}
		esbHeaders.put("HL7Data", hl7Data);
	}

	// 取字段值，没有时为null
	public static String getFieldValue(Map<String, Map<Integer, String>> hl7Data, String segment, int field, int component, int subComponent)
	{
		// Example: field "A^B&C", component 2, subcomponent 2 gives "B&C", then "C".
		return part(part(hl7Data.getOrDefault(segment, Map.of()).get(field), "\\^", component), "&", subComponent);
	}

	static String part(String value, String separator, int index)
	{
		String[] parts = value == null ? new String[0] : value.split(separator, -1);
		// Indexes are 1-based; a missing value or an index past the end yields null.
		return index > parts.length ? null : parts[index - 1];
	}
}
