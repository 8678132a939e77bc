package com.ralrolor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Main entry point for the application.
 *
 * This main class allows us to run the project as a standard java application.
 *
 */
@SpringBootApplication
public class DenchHardwareWebApplication {

	/**
	 * Spring Boot scans components from this class's package down, so controllers, services and
	 * config under com.ralrolor are picked up only while this class stays at the package root.
	 */
	public static void main(String[] args) {
		SpringApplication.run(DenchHardwareWebApplication.class, args);
	}
}
