/*
 * Accepts a product enquiry as a JSON POST, lets Spring validate it, then passes it to the mail
 * service and builds a success reply. The reply is reached only after the call returns, so with
 * MailServiceImpl a failed owner email throws MailSendingException and no success body is sent. A
 * failed auto-reply is swallowed by the service, so the client still sees success.
 */
package com.ralrolor.controller;

import com.ralrolor.constant.ApiConstants;
import com.ralrolor.constant.MessageConstants;
import com.ralrolor.dto.ApiResponse;
import com.ralrolor.dto.ProductEnquiryRequest;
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
 * REST Controller for product related enquiries.
 *
 * Handles product enquiry submissions from the website.
 *
 * Endpoint:
 * POST /api/product-enquiry
 *
 */

@RestController
@RequestMapping(ApiConstants.API_BASE)
@RequiredArgsConstructor
@CrossOrigin
public class ProductEnquiryController {

	private final MailService mailService;

	@PostMapping(ApiConstants.PRODUCT_ENQUIRY)
	public ResponseEntity<ApiResponse> sendProductEnquiry(@Valid @RequestBody ProductEnquiryRequest request) {

		// Runs synchronously; any exception thrown here skips the response below.
		mailService.sendProductEnquiryMail(request);

		// The status field repeats the HTTP 200 inside the JSON body.
		ApiResponse response = ApiResponse.builder().success(true).status(HttpStatus.OK.value())
				.message(MessageConstants.PRODUCT_SUCCESS).build();

		return ResponseEntity.ok(response);
	}
}
