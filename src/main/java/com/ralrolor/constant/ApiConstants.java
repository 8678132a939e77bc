package com.ralrolor.constant;

/**
 * Stores all API endpoint paths used by the application.
 */

public final class ApiConstants {

    private ApiConstants() {
    }

    /**
     * Controllers join this prefix to an endpoint path, e.g. "/api" + "/contact" gives POST
     * /api/contact.
     */
    public static final String API_BASE = "/api";

    public static final String CONTACT = "/contact";

    public static final String PRODUCT_ENQUIRY = "/product-enquiry";

    public static final String SERVICE_ENQUIRY = "/service-enquiry";
}
