/*
 * Renders Thymeleaf templates into HTML email and sends it through JavaMailSender. Each enquiry
 * method fills a Context seeded by createContext with the form fields. It then mails the
 * configured owner, with the customer set as reply-to, and afterwards sends the customer an
 * auto-reply. Every send goes through sendHtmlMail, which turns any failure into
 * MailSendingException. A failed owner mail therefore reaches the caller, while a failed
 * auto-reply is only logged, so the enquiry still counts as processed.
 */
package com.ralrolor.serviceImpl;

import com.ralrolor.config.MailProperties;
import com.ralrolor.constant.AppConstants;
import com.ralrolor.constant.MailConstants;
import com.ralrolor.dto.ContactRequest;
import com.ralrolor.dto.ProductEnquiryRequest;
import com.ralrolor.dto.ServiceEnquiryRequest;
import com.ralrolor.exception.MailSendingException;
import com.ralrolor.service.MailService;

import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.time.LocalDateTime;
import java.time.ZoneId;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;

/**
 * Implementation of MailService interface.
 *
 * Responsible for generating and sending all enquiry related emails
 * using JavaMailSender and Thymeleaf templates.
 *
 * Supports:
 * - Contact enquiry emails
 * - Product enquiry emails
 * - Service enquiry emails
 * - Automatic acknowledgement emails to customers
 *
 * Email behaviour:
 * - Company receives enquiry email
 * - Customer receives auto acknowledgement email
 *
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class MailServiceImpl implements MailService {

	private final JavaMailSender mailSender;
	private final TemplateEngine templateEngine;
	private final MailProperties mailProperties;

	/**
	 * The From address comes from the same property used as the SMTP login, so the sender matches
	 * the authenticated account.
	 */
	@Value("${spring.mail.username}")
	private String fromEmail;

	@Value("${spring.mail.password}")
	private String password;

	/**
	 * Builds a multipart UTF-8 message, renders the template into its HTML body and sends it; a
	 * null or blank replyTo leaves out the Reply-To header.
	 */
	private void sendHtmlMail(String to, String subject, String templateName, Context context, String replyTo) {

		try {

			MimeMessage mimeMessage = mailSender.createMimeMessage();

			log.info("SMTP Username : {}", fromEmail);

			log.info("Owner Email : {}", mailProperties.getOwner());

			// true turns on multipart mode, and UTF-8 keeps non-ASCII names and text intact in the
			// headers and body.
			MimeMessageHelper helper = new MimeMessageHelper(mimeMessage, true, AppConstants.UTF_8);

			String html = templateEngine.process(templateName, context);

			// This InternetAddress constructor can throw UnsupportedEncodingException, which is
			// caught below like every other failure.
			helper.setFrom(new InternetAddress(fromEmail, AppConstants.COMPANY_NAME));

			helper.setTo(to);

			if (replyTo != null && !replyTo.isBlank()) {
				helper.setReplyTo(replyTo);
			}

			helper.setSubject(subject);

			// true marks the text as HTML rather than plain text.
			helper.setText(html, true);

			mailSender.send(mimeMessage);

			log.info("Email sent successfully to {}", to);

		} catch (Exception ex) {

			log.error("Unable to send email : {}", ex.getMessage(), ex);

			// The original exception is logged, but callers get only this generic message with no
			// cause attached.
			throw new MailSendingException("Unable to send email.");
		}
	}

	@Override
	public void sendContactMail(ContactRequest request) {

		log.info("Received Contact Enquiry from : {}", request.getEmail());

		Context context = createContext();

		// This overwrites the company email set by createContext, so in the contact template the
		// email variable holds the customer's address; phone on the next line is replaced the same
		// way.
		context.setVariable("name", request.getName());
		context.setVariable("email", request.getEmail());
		context.setVariable("phone", request.getPhone());
		context.setVariable("subject", request.getSubject());
		context.setVariable("message", request.getMessage());

		// The customer's address becomes Reply-To, so a reply from the owner's inbox goes to the
		// customer.
		sendHtmlMail(mailProperties.getOwner(), MailConstants.CONTACT_SUBJECT,
				MailConstants.CONTACT_TEMPLATE, context, request.getEmail());

		// The auto-reply runs only after the owner mail succeeded, and its failure is swallowed;
		// the warning logs the address but not the exception.
		try {

			sendAutoReply(request.getName(), request.getEmail());

		} catch (Exception ex) {

			log.warn("Auto reply failed for {}", request.getEmail());
		}

		log.info("Contact enquiry processed successfully.");
	}

	@Override
	public void sendProductEnquiryMail(ProductEnquiryRequest request) {

		log.info("Received Product Enquiry from : {}", request.getEmail());

		Context context = createContext();

		context.setVariable("name", request.getName());
		// Product and service templates also get company, so it sits alongside name, email and
		// phone, which here all describe the customer.
		context.setVariable("company", request.getCompany());
		context.setVariable("email", request.getEmail());
		context.setVariable("phone", request.getPhone());
		context.setVariable("product", request.getProduct());
		context.setVariable("quantity", request.getQuantity());
		context.setVariable("message", request.getMessage());

		sendHtmlMail(mailProperties.getOwner(), MailConstants.PRODUCT_SUBJECT,
				MailConstants.PRODUCT_TEMPLATE, context, request.getEmail());

		try {

			sendAutoReply(request.getName(), request.getEmail());

		} catch (Exception ex) {

			log.warn("Auto reply failed for {}", request.getEmail());
		}

		log.info("Product enquiry processed successfully for customer : {}", request.getEmail());
	}

	@Override
	public void sendServiceEnquiryMail(ServiceEnquiryRequest request) {

		log.info("Received Service Enquiry from : {}", request.getEmail());

		Context context = createContext();

		context.setVariable("name", request.getName());
		context.setVariable("company", request.getCompany());
		context.setVariable("email", request.getEmail());
		context.setVariable("phone", request.getPhone());
		context.setVariable("service", request.getService());
		// city is used only by the service template; the product template gets quantity instead.
		context.setVariable("city", request.getCity());
		context.setVariable("message", request.getMessage());

		sendHtmlMail(mailProperties.getOwner(), MailConstants.SERVICE_SUBJECT,
				MailConstants.SERVICE_TEMPLATE, context, request.getEmail());

		try {

			sendAutoReply(request.getName(), request.getEmail());

		} catch (Exception ex) {

			log.warn("Auto reply failed for {}", request.getEmail());
		}

		log.info("Service enquiry processed successfully for customer : {}", request.getEmail());
	}

	@Override
	public void sendAutoReply(String customerName, String customerEmail) {

		log.info("Sending auto reply to customer : {}", customerEmail);

		Context context = createContext();

		// Only name is overwritten, so email and phone in the auto-reply template still hold the
		// company contact details from createContext.
		context.setVariable("name", customerName);

		// Passing null as reply-to leaves out the Reply-To header on the customer's copy.
		sendHtmlMail(customerEmail, MailConstants.AUTO_REPLY_SUBJECT, MailConstants.AUTO_REPLY_TEMPLATE, context,
				null);

		log.info("Auto reply sent successfully to : {}", customerEmail);
	}

	/**
	 * Seeds each new context with company details and the current time; later setVariable calls
	 * with the same key replace these values.
	 */
	private Context createContext() {

		Context context = new Context();

		context.setVariable("companyName", AppConstants.COMPANY_NAME);

		context.setVariable("website", AppConstants.COMPANY_WEBSITE);

		context.setVariable("email", AppConstants.COMPANY_EMAIL);

		context.setVariable("phone", AppConstants.COMPANY_PHONE);

		// The timestamp is taken in the Asia/Kolkata zone when the context is created, and
		// LocalDateTime keeps that local time without the zone.
		context.setVariable("date", LocalDateTime.now(ZoneId.of(AppConstants.INDIA_ZONE)));

		return context;
	}
}
