package com.ralrolor.constant;

/**
 * This class contains constant values related to
 * email subjects and email templates.
 *
 */

public final class MailConstants {

    private MailConstants() {
        // Prevent object creation
    }

    // Email subjects
    public static final String CONTACT_SUBJECT =
            "New Contact Enquiry | Example Corp.";

    /**
     * Subjects are only for mail sent to the owner. The customer's acknowledgement always uses
     * AUTO_REPLY_SUBJECT.
     */
    public static final String PRODUCT_SUBJECT =
            "New Product Enquiry | Example Corp.";

    public static final String SERVICE_SUBJECT =
            "New Service Enquiry | Example Corp.";

    public static final String AUTO_REPLY_SUBJECT =
            "Thank You for Contacting Example Corp";

    // Thymeleaf template names
    public static final String CONTACT_TEMPLATE =
            "contact-email";

    /**
     * Template names are passed as they stand to the Thymeleaf engine, so each must match a
     * template it can resolve. Otherwise sending fails with MailSendingException.
     */
    public static final String PRODUCT_TEMPLATE =
            "product-email";

    public static final String SERVICE_TEMPLATE =
            "service-email";

    /**
     * Used for every enquiry type. This template only gets the customer's name plus the shared
     * company variables.
     */
    public static final String AUTO_REPLY_TEMPLATE =
            "auto-reply";
}
