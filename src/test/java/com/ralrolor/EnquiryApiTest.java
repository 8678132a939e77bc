/*
 * Drives each enquiry endpoint through MockMvc against the full application context, while
 * GreenMail, started by the JUnit extension, receives whatever the application sends. The success
 * tests check the JSON body and then require exactly two mails: first the owner notification
 * carrying the form's values with Reply-To set to the customer, then an auto-reply to the
 * customer. The failure tests check that a blank name gives 400 and sends nothing, and that a
 * stopped mail server gives 500 with the mail-failure text.
 */
package com.ralrolor;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.ralrolor.constant.MailConstants;
import com.ralrolor.constant.MessageConstants;

import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The three enquiry endpoints and their error answers, through the whole
 * application and a real SMTP server (GreenMail on the settings' port 3025).
 */
@SpringBootTest
@AutoConfigureMockMvc
class EnquiryApiTest {

	/**
	 * The owner notification must go to exactly this address and no other.
	 */
	private static final String OWNER = "owner@examplecorp.example";

	/**
	 * The same customer address appears in every request body; it is expected as Reply-To on the
	 * owner mail and as the only recipient of the auto-reply.
	 */
	private static final String CUSTOMER = "asha@customer.example";

	/**
	 * Registers the mailbox account the application is expected to log in with when it sends.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP)
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("enquiries@examplecorp.example", "changeit"));

	@Autowired
	private MockMvc mockMvc;

	@Test
	void contactMailsOwnerAndCustomer() throws Exception {

		// The Origin header added by send triggers CORS handling, which is what produces the
		// wildcard Access-Control-Allow-Origin header checked below.
		send("/api/contact", """
				{"name":"Asha Rao","email":"asha@customer.example","phone":"98450 11111",
				 "subject":"Pricing","message":"Please call me back"}""")
				.andExpect(status().isOk())
				.andExpect(header().string("Access-Control-Allow-Origin", "*"))
				.andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.status").value(200))
				.andExpect(jsonPath("$.message").value(MessageConstants.CONTACT_SUCCESS));

		assertMails(MailConstants.CONTACT_SUBJECT, "Asha Rao", CUSTOMER, "98450 11111", "Pricing",
				"Please call me back");
	}

	@Test
	void productEnquiryMailsOwnerAndCustomer() throws Exception {

		send("/api/product-enquiry", """
				{"name":"Asha Rao","company":"Rao & Sons","email":"asha@customer.example",
				 "phone":"98450 11111","product":"Bench vice","quantity":12,"message":"Best price?"}""")
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.message").value(MessageConstants.PRODUCT_SUCCESS));

		// The company is expected HTML-escaped, so "Rao & Sons" appears as "Rao &amp; Sons". The
		// quantity is matched as >12< so that it must be a whole element's text, which 120 or 312
		// would not satisfy.
		assertMails(MailConstants.PRODUCT_SUBJECT, "Asha Rao", "Rao &amp; Sons", CUSTOMER, "98450 11111",
				"Bench vice", ">12<", "Best price?");
	}

	@Test
	void serviceEnquiryMailsOwnerAndCustomer() throws Exception {

		send("/api/service-enquiry", """
				{"name":"Asha Rao","company":"Rao Works","email":"asha@customer.example",
				 "phone":"98450 11111","service":"Lathe repair","city":"Pune","message":"Next week"}""")
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.message").value(MessageConstants.SERVICE_SUCCESS));

		assertMails(MailConstants.SERVICE_SUBJECT, "Asha Rao", "Rao Works", CUSTOMER, "98450 11111",
				"Lathe repair", "Pune", "Next week");
	}

	@Test
	void invalidFormAnswersValidationFailedAndSendsNoMail() throws Exception {

		// A name of one space is not empty but still fails @NotBlank, so the request is rejected.
		send("/api/contact", """
				{"name":" ","email":"asha@customer.example","message":"Hello"}""")
				.andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.status").value(400))
				.andExpect(jsonPath("$.message").value(MessageConstants.VALIDATION_FAILED));

		// The 400 comes back before any mail is sent, so the inbox stays empty.
		assertThat(greenMail.getReceivedMessages()).isEmpty();
	}

	@Test
	void unreachableMailServerAnswersMailSendFailed() throws Exception {

		// Stopping the server makes the application's SMTP connection fail. The per-test extension
		// starts a fresh server for the next test, so other tests are unaffected.
		greenMail.stop();

		send("/api/contact", """
				{"name":"Asha Rao","email":"asha@customer.example","message":"Hello"}""")
				.andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.status").value(500))
				.andExpect(jsonPath("$.message").value(MessageConstants.MAIL_SEND_FAILED));
	}

	private ResultActions send(String path, String json) throws Exception {

		// Without an Origin header, no CORS response headers are added, and the
		// Access-Control-Allow-Origin assertion would fail.
		return mockMvc.perform(post(path).header("Origin", "https://examplecorp.example")
				.contentType(MediaType.APPLICATION_JSON).content(json));
	}

	private void assertMails(String subject, String... values) throws Exception {

		// Waits up to 5000 ms for two messages; on a timeout the test fails here instead of
		// reading a partial inbox.
		assertThat(greenMail.waitForIncomingEmail(5000, 2)).isTrue();

		MimeMessage[] mails = greenMail.getReceivedMessages();

		// Exactly two mails are required, so a duplicate send also fails the test.
		assertThat(mails).hasSize(2);

		// The checks depend on arrival order: the owner notification first, then the auto-reply.
		MimeMessage owner = mails[0];

		assertThat(owner.getAllRecipients()).containsExactly(new InternetAddress(OWNER));
		assertThat(owner.getSubject()).isEqualTo(subject);
		assertThat(owner.getReplyTo()).containsExactly(new InternetAddress(CUSTOMER));
		// Every value must occur somewhere in the combined text of all parts, in any order.
		assertThat(text(owner)).contains(values);

		MimeMessage autoReply = mails[1];

		assertThat(autoReply.getAllRecipients()).containsExactly(new InternetAddress(CUSTOMER));
		assertThat(autoReply.getSubject()).isEqualTo(MailConstants.AUTO_REPLY_SUBJECT);
		// The auto-reply is checked only for the customer's name, not for the form values.
		assertThat(text(autoReply)).contains("Asha Rao");
	}

	private static String text(Part part) throws Exception {

		// Flattens a message into one string by recursing into multipart bodies and concatenating
		// each leaf part's content in order, so values in any part can be found.
		if (part.getContent() instanceof Multipart multipart) {

			StringBuilder text = new StringBuilder();

			for (int i = 0; i < multipart.getCount(); i++) {
				text.append(text(multipart.getBodyPart(i)));
			}

			return text.toString();
		}

		return part.getContent().toString();
	}
}
