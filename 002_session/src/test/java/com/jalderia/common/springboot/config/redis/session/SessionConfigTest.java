/*
 * Saves a session through the auto-configured repository and checks that its attributes are stored
 * in Redis as JSON with type information and read back intact.
 */
package com.jalderia.common.springboot.config.redis.session;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.session.Session;
import org.springframework.session.SessionRepository;

@SpringBootTest
class SessionConfigTest {

    @Configuration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired
    SessionRepository sessionRepository;

    @Autowired
    StringRedisTemplate redisTemplate;

    @Test
    void storesAttributesAsJson() {
        Session session = sessionRepository.createSession();
        // Wrapped in an ArrayList so that the recorded type name is java.util.ArrayList, as the
        // first assertion expects.
        session.setAttribute("names", new ArrayList<>(List.of("a", "b")));
        sessionRepository.save(session);
        // Reads the raw hash field for the attribute as a plain string; the field is
        // sessionAttr:<name> under the key spring:session:sessions:<id>.
        assertEquals("[\"java.util.ArrayList\",[\"a\",\"b\"]]", redisTemplate.opsForHash()
                .get("spring:session:sessions:" + session.getId(), "sessionAttr:names"));
        // findById turns the stored JSON back into a list equal to the original.
        assertEquals(List.of("a", "b"), sessionRepository.findById(session.getId()).getAttribute("names"));
    }

}
