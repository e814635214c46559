/*
 * Exposes a JSON serializer for Redis values as a bean of type RedisSerializer<Object>.
 */
package com.jalderia.common.springboot.config.redis;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * @Description: Redis配置类
 */
@Configuration(proxyBeanMethods = false)
public class RedisConfig {

    /**
     * The session test expects this serializer's output to carry the class name, as in
     * ["java.util.ArrayList",["a","b"]].
     */
    @Bean
    public RedisSerializer<Object> genericJackson2JsonRedisSerializer() {
        return new GenericJackson2JsonRedisSerializer();
    }

}
