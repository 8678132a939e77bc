package com.ralrolor.constant;

/**
 * This class contains common application-level constants
 * that are reused across the application.
 *
 */

public final class AppConstants {

    /**
     * The class only holds constants, so it is final and has no public constructor.
     */
    private AppConstants() {
        // Prevent object creation
    }

    // Common encoding used across application
    public static final String UTF_8 = "UTF-8";

    // Company details used in email templates
    public static final String COMPANY_NAME =
            "Example Corp.";

    /**
     * Exposed to every template as "website" through the shared mail context.
     */
    public static final String COMPANY_WEBSITE =
            "https://examplecorp.example";

    public static final String COMPANY_EMAIL =
            "marketing@examplecorp.example";

    /**
     * Exposed to templates as "phone". The enquiry mails replace it with the customer's phone.
     */
    public static final String COMPANY_PHONE =
            "+91-0000000000";

    // Timezone used across the application
    public static final String INDIA_ZONE =
            "Asia/Kolkata";
}
