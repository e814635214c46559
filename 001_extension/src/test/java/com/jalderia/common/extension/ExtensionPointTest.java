/*
 * Boots a Spring context with two extension point interfaces and four extensions to check the
 * chained call through the autowired interfaces: ordering, error handling, support filtering and
 * interruption by a typed strategy.
 */
package com.jalderia.common.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

import com.jalderia.common.extension.annotation.Extension;
import com.jalderia.common.extension.model.ExtensionPoint;
import com.jalderia.common.extension.strategy.InterruptionStrategy;

@SpringBootTest
class ExtensionPointTest {

    interface NameExt extends ExtensionPoint<String, List<String>> {
    }

    interface PriceExt extends ExtensionPoint<Integer, Integer> {
    }

    @Extension
    static class B implements NameExt {
        public String execute(List<String> names) {
            names.add("b");
            return "b";
        }
    }

    /**
     * Order -1 puts it before B; it does not override execute, and the first test expects that
     * call to end in this onError, which records "handled".
     */
    @Extension
    static class Handled implements NameExt {
        public void onError(Throwable exception, List<String> names) {
            names.add("handled");
        }

        public int getOrder() {
            return -1;
        }
    }

    @Extension
    static class Doubled implements PriceExt {
        public Integer execute(Integer price) {
            return price * 2;
        }
    }

    /**
     * Accepts only prices above 4 and does not override execute; the second test expects calling
     * it to end in a RuntimeException caused by IllegalCallerException.
     */
    @Extension
    static class Rethrown implements PriceExt {
        public boolean support(Integer price) {
            return price > 4;
        }
    }

    @Configuration
    @EnableAutoConfiguration
    @Import({B.class, Handled.class, Doubled.class, Rethrown.class})
    static class App {
        @Bean
        InterruptionStrategy<Integer> stopAboveTen() {
            return price -> price > 10;
        }
    }

    @Autowired
    NameExt nameExt;

    @Autowired
    PriceExt priceExt;

    @Test
    void runsInOrderPastHandledErrors() {
        List<String> names = new ArrayList<>();
        assertEquals("b", nameExt.execute(names));
        assertEquals(List.of("handled", "b"), names);
    }

    @Test
    void skipsUnsupportedAndStopsByStrategyElseRethrows() {
        // Expects Doubled before Rethrown. For 6, Doubled returns 12, which exceeds 10 and stops
        // the chain. For 4, Doubled gives 8 and Rethrown rejects 4. For 5, Doubled gives 10, there
        // is no stop, and Rethrown's failure surfaces.
        assertEquals(12, priceExt.execute(6));
        assertEquals(8, priceExt.execute(4));
        RuntimeException e = assertThrows(RuntimeException.class, () -> priceExt.execute(5));
        assertInstanceOf(IllegalCallerException.class, e.getCause());
    }

}
