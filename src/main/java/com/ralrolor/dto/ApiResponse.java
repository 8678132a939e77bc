package com.ralrolor.dto;

import lombok.Builder;
import lombok.Getter;

/**
 * Response body returned by every endpoint.
 */
@Getter
@Builder
public class ApiResponse {

    private boolean success;

    /**
     * Mirrors the HTTP status, for example 400 for failed validation.
     */
    private int status;

    private String message;
}
