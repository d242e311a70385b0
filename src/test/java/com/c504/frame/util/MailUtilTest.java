/*
 * Sends mail through MailUtil to an in-process GreenMail SMTP server and inspects what that server
 * received. Each test gets a fresh server on a free port. The port reaches the mail client through
 * a system property set before sending. Recipient lists, sender accounts, CC/BCC handling, failure
 * reporting and the GB2312/GBK text conversions are each checked against concrete results.
 */
package com.c504.frame.util;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.nio.charset.Charset;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MailUtilTest {
	private GreenMail greenMail;

	@Before
	public void startSmtpServer() {
		// A dynamic port avoids clashes with other servers or parallel runs.
		greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		greenMail.start();
		// Registers the logins the tests authenticate with; the mail address set here is what
		// GreenMail reports as the sender.
		greenMail.setUser("sender@mail.example", "sender", "secret");
		greenMail.setUser("zhao@mail.example", "zhao", "secret");
		System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
	}

	@After
	public void stopSmtpServer() {
		greenMail.stop();
	}

	private MailUtil mailUtil() {
		MailUtil mail = new MailUtil();
		mail.setSmtpServer("localhost");
		mail.setUsername("sender");
		mail.setPassword("secret");
		return mail;
	}

	@Test
	public void mailIsDeliveredToEveryRecipient() throws Exception {
		// Two recipients separated by ";" give two stored messages, one per recipient, each
		// listing both addresses in TO.
		assertTrue(mailUtil().sendMail("li;wang", "周报", "<b>正文</b>"));
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(2, received.length);
		assertEquals("sender@mail.example", received[0].getFrom()[0].toString());
		assertEquals(2, received[0].getRecipients(Message.RecipientType.TO).length);
		assertEquals("周报", received[0].getSubject());
		assertTrue(GreenMailUtil.getBody(received[0]).contains("charset=GB2312"));

		assertTrue(mailUtil().sendMail("zhao", "secret", "chen", "s", "b"));
		// The overload that takes its own login and password sends from that account, as the third
		// received message shows.
		assertEquals("zhao@mail.example", greenMail.getReceivedMessages()[2].getFrom()[0].toString());

		MailUtil mail = mailUtil();
		mail.setFrom("sender@mail.example");
		mail.setSubject("s");
		mail.addTo("a@mail.example, b@mail.example");
		mail.addCc("c@mail.example");
		mail.addBcc("d@mail.example");
		// A blank address adds no recipient: 3 earlier messages plus a, b, c and d give 7.
		mail.addTo(" ");
		assertTrue(mail.send());
		assertEquals(7, greenMail.getReceivedMessages().length);
		// Only c appears in the CC header; the BCC copy is delivered without a header entry.
		assertEquals(1, greenMail.getReceivedMessages()[6].getRecipients(Message.RecipientType.CC).length);
	}

	@Test
	public void aSendThatFailsAnswersFalse() {
		// With the server down, sendMail reports failure as false instead of throwing.
		greenMail.stop();
		assertFalse(mailUtil().sendMail("li", "s", "b"));
	}

	@Test
	public void nativeTextRoundTripsUnderTheDoubleByteDefaultCharset() {
		// The round trip below is only meaningful when the JVM default charset is GBK.
		assertEquals("GBK", Charset.defaultCharset().name());
		String nativeText = MailUtil.unicode2native("中文abc");
		// Each Chinese character becomes two chars, one per GBK byte, and each ASCII letter one:
		// 2×2+3 = 7.
		assertEquals(7, nativeText.length());
		assertEquals("中文abc", MailUtil.native2unicode(nativeText));
		assertEquals("", MailUtil.native2unicode(null));
	}
}
