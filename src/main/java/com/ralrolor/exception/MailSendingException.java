/*
 * Unchecked exception that MailServiceImpl throws whenever building or sending mail fails.
 */
package com.ralrolor.exception;

public class MailSendingException
        extends RuntimeException {

    public MailSendingException(
            String message) {

        super(message);
    }
}
