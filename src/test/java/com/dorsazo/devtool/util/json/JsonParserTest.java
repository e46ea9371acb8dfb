/*
 * Checks that JsonParser fills a bean by matching JSON keys to field names and converting each
 * value to the field's type. It also checks that JsonUtils.fromJson gives null, without throwing,
 * for input it cannot map.
 */
package com.dorsazo.devtool.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDatas;
import com.teldelor.bean.Users;

import org.junit.Test;

public class JsonParserTest {

	@Test
	public void valuesBindByFieldNameWhateverTheirJsonType() throws Exception {
		// The number 1 becomes the string "1", the string "1765700000000" a long, and "12.5" and 3
		// doubles. The unknown key extra is skipped, and the absent m reads as "".
		RunDatas rds = JsonParser.parseObject(RunDatas.class,
				"{\"r\":1,\"lasttime\":7,\"extra\":{},\"data\":[{\"bdate\":\"1765700000000\",\"distance\":\"12.5\",\"h_speed\":3,\"uid\":10001}]}");
		assertEquals("1", rds.getR());
		assertEquals("", rds.getM());
		assertEquals("7", rds.getLasttime());
		RunData run = rds.getData().get(0);
		assertEquals(1765700000000L, run.getBdate());
		assertEquals(12.5, run.getDistance(), 0);
		assertEquals(3.0, run.getH_speed(), 0);
		assertEquals("10001", run.getUid());
	}

	@Test
	public void aReplyThatIsNotJsonGivesNull() {
		assertNull(JsonUtils.fromJson(Users.class, "<html>502 Bad Gateway</html>"));
		assertNull(JsonUtils.fromJson(RunDatas.class, "{\"r\":\"1\",\"data\":\"none\"}"));
	}
}
