/*
 * Accepts a service enquiry as a JSON POST, validates it and mails it through the service before
 * answering. The success body is built only once the service call returns normally, so a
 * MailSendingException from the owner email ends the request without it. A failed auto-reply is
 * only logged inside the service and still yields success.
 */
package com.ralrolor.controller;

import com.ralrolor.constant.ApiConstants;
import com.ralrolor.constant.MessageConstants;
import com.ralrolor.dto.ApiResponse;
import com.ralrolor.dto.ServiceEnquiryRequest;
import com.ralrolor.service.MailService;

import jakarta.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Handles service enquiry form submissions.
 *
 * Endpoint:
 * POST /api/service-enquiry
 *
 * Performs validation before sending the request to the mail service.
 */

@RestController
@RequestMapping(ApiConstants.API_BASE)
@RequiredArgsConstructor
@CrossOrigin
public class ServiceEnquiryController {

	private final MailService mailService;

	/**
	 * Constraint failures on ServiceEnquiryRequest stop the request here, before the mail service
	 * is called.
	 */
	@PostMapping(ApiConstants.SERVICE_ENQUIRY)
	public ResponseEntity<ApiResponse> sendServiceEnquiry(@Valid @RequestBody ServiceEnquiryRequest request) {

		mailService.sendServiceEnquiryMail(request);

		// The body carries success true and status 200, matching the HTTP status set by
		// ResponseEntity.ok.
		ApiResponse response = ApiResponse.builder().success(true).status(HttpStatus.OK.value())
				.message(MessageConstants.SERVICE_SUCCESS).build();

		return ResponseEntity.ok(response);
	}
}
