/*
 * Tests StringUtil alone, without Robolectric. It covers the e-mail and mobile-number checks, and
 * getStrFromXmlByTab, which returns a tag's text from a reply and an empty string for an empty,
 * missing or unclosed tag or a null reply.
 */
package cn.gov.telnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.gov.telnebex.util.StringUtil;

/** The rules the submission screens read replies and check fields by. */
public class UtilTest {

	@Test
	public void stringRules() {
		assertTrue(StringUtil.isEmail("li.ming@mail.example.cn"));
		for (String bad : new String[] { "", null, "liming@", "liming@mail", "li ming@mail.cn" })
			assertFalse(bad, StringUtil.isEmail(bad));
		assertTrue(StringUtil.isMobileNumber("13800138000"));
		// 12800138000 has eleven digits but is refused, so the check looks at the second digit as
		// well as the length.
		for (String bad : new String[] { "", null, "1380013800", "12800138000", "138001380001", "1380013800a" })
			assertFalse(bad, StringUtil.isMobileNumber(bad));

		String reply = "<Ret><RetCode>1</RetCode><SNum>SZ1</SNum><Empty></Empty></Ret>";
		assertEquals("SZ1", StringUtil.getStrFromXmlByTab(reply, "SNum"));
		assertEquals("", StringUtil.getStrFromXmlByTab(reply, "Empty"));
		assertEquals("", StringUtil.getStrFromXmlByTab(reply, "RetMsg"));
		assertEquals("", StringUtil.getStrFromXmlByTab("<RetCode>1", "RetCode"));
		assertEquals("", StringUtil.getStrFromXmlByTab(null, "RetCode"));
	}
}
