/*
 * Runtime-kept class marker that, through its @Component meta-annotation, also registers marked
 * classes as Spring beans.
 */
package com.jalderia.common.extension.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 扩展点注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
@Component
public @interface Extension {
    
    String desc() default "";

    /**
     * Unset identifiers fall back to fixed marker strings, not empty values.
     */
    String bizId() default "#defaultBizId#";

    String useCase() default "#defaultUseCase#";

    String scenario() default "#defaultScenario#";
    
}
