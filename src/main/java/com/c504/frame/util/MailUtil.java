/*
 * Sends HTML mail through an authenticated SMTP server with JavaMail. Callers set the server,
 * credentials, sender, subject and body, queue recipients with addTo, addCc and addBcc, then call
 * send. send builds one MimeMessage from that state, empties the recipient queues and returns
 * whether delivery succeeded. The sendMail overloads turn semicolon-separated user names into
 * addresses at a fixed domain and hand the job to a new MailUtil, so recipients queued on this
 * instance are never mixed in. The two static methods convert strings between byte-per-char and
 * character form.
 */
package com.c504.frame.util;

import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailUtil {

	/**
	 * 账户名
	 */
	private String username;

	/**
	 * 密码
	 */
	private String password;

	/**
	 * smtp服务器
	 */
	private String smtpServer;

	/**
	 * 发件人
	 */
	private String from;

	/**
	 * 主题
	 */
	private String subject;

	/**
	 * 正文
	 */
	private String body;

	/**
	 * 收件人
	 */
	private Vector vTo;

	/**
	 * 抄送
	 */
	private Vector vCc;

	/**
	 * 暗抄
	 */
	private Vector vBcc;

	/**
	 * 附件
	 */
	private Vector vfile;

	/**
	 * 调试Flag
	 */
	private boolean openDebug;

	private String to = ""; // 收件人邮箱地址

	/**
	 * Each Vector starts with room for 10 entries and grows by 10; debugging of the mail session
	 * is off by default.
	 */
	public MailUtil() {
		vTo = new Vector(10, 10);
		vCc = new Vector(10, 10);
		vBcc = new Vector(10, 10);
		vfile = new Vector(10, 10);
		openDebug = false;
	}

	/**
	 * 自己使用邮件的发送功能
	 * 
	 * @param toUser  String
	 * @param subject String
	 * @param body    String
	 * @return
	 */
	public boolean sendMail(String toUser, String subject, String body) {

		String to = "";
		// The locals shadow the from and to fields, so this overload leaves this instance's state
		// untouched.
		String from = username + "@mail.example";

		if (toUser != null && toUser.length() > 0) {
			String[] toU = toUser.split("\\;");
			for (int i = 0; i < toU.length; i++) {
				to += toU[i] + "@mail.example,";
			}
			// For "a;b" the loop yields each name with the domain and a trailing comma, and
			// cutting the last comma leaves a comma list that addTo splits again; a null or empty
			// toUser leaves to empty, so the message gets no TO recipient.
			to = to.substring(0, to.length() - 1);
		}

		// Only the SMTP server, credentials and message fields are copied, so the new sender
		// starts with empty CC, BCC and attachment lists.
		MailUtil mailSender = new MailUtil();
		mailSender.setSmtpServer(smtpServer);
		mailSender.setUsername(username);
		mailSender.setPassword(password);
		mailSender.setFrom(from);
		mailSender.addTo(to);
		mailSender.setSubject(subject);
		mailSender.setBody(body);
		return mailSender.send();
	}

	/**
	 * 使用邮件的发送功能(把邮箱密码也作为参数传递)
	 * 
	 * @param fromUser         String
	 * @param fromUserPassword String
	 * @param toUser           String
	 * @param subject          String
	 * @param body             String
	 * @return
	 */
	public boolean sendMail(String fromUser, String fromUserPassword, String toUser, String subject, String body) {

		// Unlike the three-argument overload, this writes the instance's from and to fields, and
		// the sender's credentials come from the arguments rather than the stored username and
		// password.
		from = fromUser + "@mail.example";
		to = "";

		if (toUser != null && toUser.length() > 0) {
			String[] toU = toUser.split("\\;");
			for (int i = 0; i < toU.length; i++) {
				to += toU[i] + "@mail.example,";
			}
			to = to.substring(0, to.length() - 1);
		}

		MailUtil mailSender = new MailUtil();
		mailSender.setSmtpServer(smtpServer);
		mailSender.setUsername(fromUser);
		mailSender.setPassword(fromUserPassword);
		mailSender.setFrom(from);
		mailSender.addTo(to);
		mailSender.setSubject(subject);
		mailSender.setBody(body);
		return mailSender.send();
	}

	public static String native2unicode(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		// Each char is cast to a byte, keeping only its low 8 bits, and the bytes are decoded with
		// the platform default charset, so chars that each carry one raw byte value are
		// reassembled into real characters.
		byte[] bytes = new byte[text.length()];
		for (int i = 0; i < text.length(); i++) {
			bytes[i] = (byte) text.charAt(i);
		}
		return new String(bytes);
	}

	public static String unicode2native(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		// Each input char yields at most two output chars, so twice the length always fits; only
		// the filled part up to i is returned.
		char[] chars = new char[text.length() * 2];
		byte[] bytes = null;
		int i = 0;
		for (int j = 0; j < text.length(); j++) {
			if (text.charAt(j) >= 256) {
				char c = text.charAt(j);
				// Chars from 256 up are encoded with the platform default charset and their first
				// two bytes are stored as separate chars; lower chars are copied unchanged.
				bytes = ("" + c).getBytes();
				chars[i++] = (char) bytes[0];
				chars[i++] = (char) bytes[1];
			} else {
				chars[i++] = text.charAt(j);
			}
		}
		return new String(chars, 0, i);
	}

	/**
	 * Resets message content and recipients but keeps the server, credentials and debug flag, so
	 * one instance can send several messages.
	 */
	public void clear() {
		from = "";
		vTo.removeAllElements();
		vCc.removeAllElements();
		vBcc.removeAllElements();
		subject = "";
		body = "";
		vfile.removeAllElements();
		to = "";
	}

	public void addTo(String addresses) {
		// A null argument fails here with a NullPointerException, and a blank one adds nothing.
		if (addresses.trim().equals("")) {
			return;
		}
		// Splits on commas and trims each address; StringTokenizer skips empty pieces, so "a,,b"
		// adds two addresses.
		StringTokenizer secondStrToken = new StringTokenizer(addresses, ",");
		while (secondStrToken.hasMoreTokens()) {
			String address = secondStrToken.nextToken().trim();
			vTo.addElement(address);
		}
	}

	public void addCc(String addresses) {
		if (addresses.trim().equals("")) {
			return;
		}
		// The tokenizer starts with whitespace delimiters, but nextToken(",") switches it to
		// commas for this and every later call, so addresses end up split as in addTo.
		StringTokenizer secondStrToken = new StringTokenizer(addresses);
		while (secondStrToken.hasMoreTokens()) {
			String address = secondStrToken.nextToken(",").trim();
			vCc.addElement(address);
		}
	}

	public void addBcc(String addresses) {
		if (addresses.trim().equals("")) {
			return;
		}
		// Splits the same way as addCc.
		StringTokenizer secondStrToken = new StringTokenizer(addresses);
		while (secondStrToken.hasMoreTokens()) {
			String address = secondStrToken.nextToken(",").trim();
			vBcc.addElement(address);
		}
	}

	public boolean send() {
		boolean flag = false;
		try {
			// The host and auth settings are written into the JVM-wide system properties object,
			// which every later caller of System.getProperties also sees.
			Properties props = System.getProperties();
			props.put("mail.smtp.host", smtpServer);
			props.put("mail.smtp.auth", "true");
			MailAuthenticator auth = new MailAuthenticator(username, password);
			// getInstance builds a new Session on every send, so a change of server or credentials
			// between sends takes effect.
			Session session = Session.getInstance(props, auth);
			session.setDebug(openDebug);

			MimeMessage mimeMessage = new MimeMessage(session);

			// With no sender set, the login username is used as the From address.
			if ((from == null) || (from.length() == 0)) {
				mimeMessage.setFrom(new InternetAddress(username));
			} else {
				mimeMessage.setFrom(new InternetAddress(from));
			}

			for (Enumeration e = vTo.elements(); e.hasMoreElements();) {
				String s1 = e.nextElement().toString();
				mimeMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(s1));
			}

			// Each recipient list is emptied right after being copied into the message, so the
			// next send on this instance starts without them even if delivery later fails.
			vTo.removeAllElements();
			for (Enumeration e = vCc.elements(); e.hasMoreElements();) {
				String s1 = e.nextElement().toString();
				mimeMessage.addRecipient(Message.RecipientType.CC, new InternetAddress(s1));
			}

			vCc.removeAllElements();
			for (Enumeration e = vBcc.elements(); e.hasMoreElements();) {
				String s1 = e.nextElement().toString();
				mimeMessage.addRecipient(Message.RecipientType.BCC, new InternetAddress(s1));
			}

			vBcc.removeAllElements();
			mimeMessage.setSubject(subject);
			if (vfile.size() != 0) {
				MimeMultipart mimeMultipart = new MimeMultipart();
				MimeBodyPart mimeBodyPart = new MimeBodyPart();
				mimeBodyPart.setContent((body != null ? body : ""), "text/html;charset=GB2312");
				mimeMultipart.addBodyPart(mimeBodyPart, 0);
				for (Enumeration e = vfile.elements(); e.hasMoreElements();) {
					MimeBodyPart mimeBdpt = (MimeBodyPart) e.nextElement();
					if (mimeBdpt != null)
						mimeMultipart.addBodyPart(mimeBdpt, 1);
				}
				vfile.removeAllElements();
				mimeMessage.setContent(mimeMultipart);
			} else {
				// Without attachments the body still goes out as a one-part multipart, as HTML in
				// GB2312, and a null body becomes empty.
				Multipart mp = new MimeMultipart();
				MimeBodyPart mbp = new MimeBodyPart();
				mbp.setContent((body != null ? body : ""), "text/html;charset=GB2312");
				mp.addBodyPart(mbp);
				mimeMessage.setContent(mp);
			}

			mimeMessage.setHeader("Mailer", "SynchroEmail");
			mimeMessage.setSentDate(new Date());
			// Success is reported only if Transport.send returns; any exception, including one
			// from an unparsable address, is printed and turned into false.
			Transport.send(mimeMessage);
			flag = true;
		} catch (Exception exception) {
			exception.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public static void main(String[] args) {

		MailUtil mailsender = new MailUtil();
		String bd = "数据信息数据信息数据信息数据信息数据信息数据信息数据信息数据信息数据信息数据信息数据信息数据信息";
		mailsender.sendMail("testuser", "职工住房", bd);
	}

	class MailAuthenticator extends Authenticator {
		String username = null;
		String password = null;

		public MailAuthenticator(String user, String pass) {
			username = user;
			password = pass;
		}

		/**
		 * Called by the mail session when the server asks for authentication; it returns the pair
		 * captured at construction.
		 */
		protected PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(username, password);
		}
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSmtpServer() {
		return smtpServer;
	}

	public void setSmtpServer(String smtpServer) {
		this.smtpServer = smtpServer;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

}
