/*
 * Reads a JSON rule set naming, for each output key, an HL7 segment, field, component and
 * subComponent, then copies the value found there in parsed HL7 data into a message header of that
 * key. setMappingRule must run before doDataMapping, since both share the mappingRule field.
 */
package webapp.framework.hl7;

import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.parser.EncodingNotSupportedException;

import java.io.IOException;
import java.util.Map;

import org.apache.camel.Body;
import org.apache.camel.Headers;
import org.apache.log4j.Logger;

import webapp.framework.broker.JsonMapper;

public class HL7DataMapper {
	// 日志对象
	private static final Logger logger = Logger.getLogger(HL7DataMapper.class);
	
	// 映射规则
	Map<String, Map<String, String>> mappingRule;
	
	// 设置映射规则
	@SuppressWarnings("unchecked")
	public void setMappingRule(String jsonMappingRule)
	{
    	// 分析映射规则
    	mappingRule = (Map<String, Map<String, String>>)JsonMapper.nonEmptyMapper().fromJson(jsonMappingRule.replace("'", "\""), Map.class);
		System.out.println(mappingRule);
    	
    	// 用于显示
    	for(Map.Entry<String, Map<String, String>> item : mappingRule.entrySet())
    	{
    		String fieldName = item.getKey();
    		Map<String, String> fieldRule = item.getValue();
    		System.out.println("********* key="+fieldName+
    				", segment="+fieldRule.get("segment")+
    				", field="+fieldRule.get("field")+
    				", component="+fieldRule.get("component")+
    				", subComponent="+fieldRule.get("subComponent"));
    	}
	}
	
	// 执行数据映射
	@SuppressWarnings("unchecked")
	public void doDataMapping(@Body String esbBody, @Headers Map<String, Object> esbHeaders)
			throws HL7Exception, EncodingNotSupportedException, IOException
	{
		// Expects a header named HL7Data already holding the parsed message, keyed by segment name
		// and then by integer position.
		Map<String,Map<Integer,String>> hl7Data = (Map<String,Map<Integer,String>>)esbHeaders.get("HL7Data");
    	for(Map.Entry<String, Map<String, String>> item : mappingRule.entrySet())
    	{
    		String fieldName = item.getKey();
    		Map<String, String> fieldRule = item.getValue();    		
    		    		
    		String segment = fieldRule.get("segment");
    		// Each rule must give numeric field, component and subComponent strings, or parseInt
    		// throws and the keys after it are left unmapped.
    		int field = Integer.parseInt(fieldRule.get("field"));
    		int component = Integer.parseInt(fieldRule.get("component"));
    		int subComponent = Integer.parseInt(fieldRule.get("subComponent"));
    		
    		// An existing header with the same key is overwritten.
    		String fieldValue = HL7Parser.getFieldValue(hl7Data, segment, field, component, subComponent);
    		
    		// 将HL7字段值放入消息头部
        	esbHeaders.put(fieldName, fieldValue);
    	}
	}
}
