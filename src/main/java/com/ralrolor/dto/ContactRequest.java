/*
 * Holds a website contact form; name, email and message must be non-blank and email well formed,
 * while phone and subject may be left out.
 */
package com.ralrolor.dto;

import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

/**
 * Contact form submitted from the website.
 */
@Getter
@Setter
public class ContactRequest {

    @NotBlank
    private String name;

    @NotBlank
    @Email
    private String email;

    private String phone;

    private String subject;

    @NotBlank
    private String message;
}
