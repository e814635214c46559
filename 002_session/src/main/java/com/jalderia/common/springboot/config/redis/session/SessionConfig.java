/*
 * Configures Spring Session to keep sessions in Redis and to write session data with a JSON Redis
 * serializer that is already defined as a bean.
 */
package com.jalderia.common.springboot.config.redis.session;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.session.SessionProperties;
import org.springframework.boot.autoconfigure.session.StoreType;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * @Description: Session配置类
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties({SessionProperties.class})
public class SessionConfig {

    public SessionConfig(SessionProperties sessionProperties) {
        // Replaces whatever store type the bound session properties hold with REDIS.
        sessionProperties.setStoreType(StoreType.REDIS);
    }

    /**
     * 使用名为 genericJackson2JsonRedisSerializer 的 JSON 序列化器作为 Spring Session 默认的 Redis 序列化器
     *
     * @param serializer serializer
     * @return RedisSerializer
     */
    @Bean("springSessionDefaultRedisSerializer")
    public RedisSerializer<Object> springSessionDefaultRedisSerializer(@Qualifier("genericJackson2JsonRedisSerializer") RedisSerializer<Object> serializer) {
        // Returns the injected bean itself under the name Spring Session looks up, so session
        // attributes are stored as JSON; startup fails if no bean named
        // genericJackson2JsonRedisSerializer exists.
        return serializer;
    }

}
