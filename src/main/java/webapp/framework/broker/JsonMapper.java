/*
 * Reads JSON text into typed objects through one Jackson mapper whose default inclusion drops
 * empty values when writing.
 */
package webapp.framework.broker;

import java.io.IOException;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonMapper {
	// 只输出非空值
	private final ObjectMapper mapper = new ObjectMapper().setDefaultPropertyInclusion(Include.NON_EMPTY);

	public static JsonMapper nonEmptyMapper()
	{
		return new JsonMapper();
	}

	public <T> T fromJson(String json, Class<T> clazz)
	{
		try {
			return mapper.readValue(json, clazz);
		} catch (IOException e) {
			// Parse failures become an unchecked IllegalArgumentException, so callers need no
			// throws clause.
			throw new IllegalArgumentException(e);
		}
	}
}
