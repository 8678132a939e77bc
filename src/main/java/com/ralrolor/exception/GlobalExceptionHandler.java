/*
 * Maps failures raised while handling a request onto an ApiResponse with success false, the HTTP
 * status repeated in the body and a fixed text from MessageConstants. Bean-validation failures on
 * a request body become 400, a MailSendingException becomes 500 with the mail-failure text, and
 * any other exception is logged and becomes 500 with the generic text. Clients never see exception
 * messages or field errors.
 */
package com.ralrolor.exception;

import com.ralrolor.constant.MessageConstants;
import com.ralrolor.dto.ApiResponse;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.HttpStatusCode;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

/**
 * Turns errors into the ApiResponse of MessageConstants' messages.
 *
 * Spring's own answers to other client mistakes keep their status.
 */
@RestControllerAdvice
@Slf4j
public class GlobalExceptionHandler
        extends ResponseEntityExceptionHandler {

    @Override
    protected ResponseEntity<Object> handleMethodArgumentNotValid(
            MethodArgumentNotValidException ex, HttpHeaders headers,
            HttpStatusCode status, WebRequest request) {

        return error(HttpStatus.BAD_REQUEST,
                MessageConstants.VALIDATION_FAILED);
    }

    /**
     * Spring prefers the closest matching exception type, so this handler wins over the Exception
     * catch-all; this failure is not logged here.
     */
    @ExceptionHandler(MailSendingException.class)
    public ResponseEntity<Object> handleMailSending(
            MailSendingException ex) {

        return error(HttpStatus.INTERNAL_SERVER_ERROR,
                MessageConstants.MAIL_SEND_FAILED);
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<Object> handleUnexpected(Exception ex) {

        // This is the only handler that logs. The stack trace stays in the log while the client
        // gets the generic text.
        log.error("Unexpected error : {}", ex.getMessage(), ex);

        return error(HttpStatus.INTERNAL_SERVER_ERROR,
                MessageConstants.INTERNAL_SERVER_ERROR);
    }

    /**
     * Builds the shared error shape; for example, BAD_REQUEST gives 400 on the response line and
     * status 400 in the body.
     */
    private ResponseEntity<Object> error(
            HttpStatus status, String message) {

        return ResponseEntity.status(status).body(ApiResponse.builder()
                .success(false).status(status.value())
                .message(message).build());
    }
}
