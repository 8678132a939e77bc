package com.ralrolor.service;

import com.ralrolor.dto.ContactRequest;
import com.ralrolor.dto.ProductEnquiryRequest;
import com.ralrolor.dto.ServiceEnquiryRequest;

/**
 * Service responsible for sending all email notifications
 * triggered by website enquiry forms.
 *
 * This service handles:
 * - sending contact enquiry emails
 * - sending product enquiry emails
 * - sending service enquiry emails
 * - sending auto acknowledgement emails to customers
 *
 * The implementation class uses JavaMailSender and Thymeleaf
 * templates to generate and send HTML emails.
 *
 */
public interface MailService {

	/**
	 * Each enquiry method mails the owner and then tries to send an acknowledgement to the
	 * customer.
	 */
	void sendContactMail(ContactRequest request);

	void sendProductEnquiryMail(ProductEnquiryRequest request);

	void sendServiceEnquiryMail(ServiceEnquiryRequest request);

	/**
	 * Public so a caller can send an acknowledgement on its own. Here it is also called after each
	 * enquiry mail.
	 */
	void sendAutoReply(String customerName, String customerEmail);
}
