/*
 * Binds the mail.owner property, the address that MailServiceImpl sends every enquiry notification
 * to.
 */
package com.ralrolor.config;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "mail")
@Getter
@Setter
public class MailProperties {

    private String owner;
}
