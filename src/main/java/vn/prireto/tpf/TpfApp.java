/*
 * Starts the Spring Boot application; auto-configuration and component scanning begin from this
 * package.
 */
package vn.prireto.tpf;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TpfApp {

    public static void main(String[] args) {
        SpringApplication.run(TpfApp.class, args);
    }
}
