package com.ralrolor.controller;

import com.ralrolor.constant.ApiConstants;
import com.ralrolor.constant.MessageConstants;
import com.ralrolor.dto.ApiResponse;
import com.ralrolor.dto.ContactRequest;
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
 * REST Controller that handles website contact enquiries.
 *
 * This endpoint receives form data from the contact page,
 * validates it and forwards it to the mail service.
 *
 * Purpose:
 * - Accept enquiry from frontend
 * - Validate request
 * - Send mail to company and auto reply to customer
 *
 * Endpoint:
 * POST /api/contact
 *
 */
@RestController
@RequestMapping(ApiConstants.API_BASE)
@RequiredArgsConstructor
@CrossOrigin
public class ContactController {

	/**
	 * All endpoints send through MailService, so each one depends on the same mail settings.
	 */
	private final MailService mailService;

	@PostMapping(ApiConstants.CONTACT)
	public ResponseEntity<ApiResponse> sendContactMail(@Valid @RequestBody ContactRequest request) {

		// A MailSendingException here leaves the method before the success response is built. The
		// caller never gets a 200 for an owner mail that was not sent.
		mailService.sendContactMail(request);

		// The body repeats the HTTP status as a number, so clients can read it without checking
		// the response headers.
		ApiResponse response = ApiResponse.builder().success(true).status(HttpStatus.OK.value())
				.message(MessageConstants.CONTACT_SUCCESS).build();

		return ResponseEntity.ok(response);
	}
}
