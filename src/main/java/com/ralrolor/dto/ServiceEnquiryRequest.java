/*
 * Holds a website service enquiry; name, email and service must be non-blank and email well
 * formed, while company, phone, city and message may be left out.
 */
package com.ralrolor.dto;

import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

/**
 * Service enquiry form submitted from the website.
 */
@Getter
@Setter
public class ServiceEnquiryRequest {

    @NotBlank
    private String name;

    private String company;

    @NotBlank
    @Email
    private String email;

    private String phone;

    @NotBlank
    private String service;

    private String city;

    private String message;
}
