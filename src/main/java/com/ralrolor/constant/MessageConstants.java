/*
 * Fixed response texts; each success message is returned by one enquiry controller in its OK body.
 */
package com.ralrolor.constant;

/**
 * Stores user-facing messages and error messages.
 */

public final class MessageConstants {

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private MessageConstants() {
    }

    public static final String CONTACT_SUCCESS =
            "Your contact enquiry has been submitted successfully.";

    public static final String PRODUCT_SUCCESS =
            "Your product enquiry has been submitted successfully.";

    public static final String SERVICE_SUCCESS =
            "Your service enquiry has been submitted successfully.";

    public static final String MAIL_SEND_FAILED =
            "Unable to send email. Please try again later.";

    public static final String INTERNAL_SERVER_ERROR =
            "Internal server error.";

    public static final String VALIDATION_FAILED =
            "Validation failed.";
}
