/*
 * Before beans are created, stores the bean factory for ExtensionPointInvocationHandler and
 * registers a primary bean for each interface extending ExtensionPoint that an @Extension bean's
 * type implements, with ExtensionPoint itself excluded.
 */
package com.jalderia.common.extension.aspect;

import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.util.ClassUtils;

import com.jalderia.common.extension.annotation.Extension;
import com.jalderia.common.extension.model.ExtensionPoint;

/**
 * 为每个扩展点接口注册首选的代理对象
 */
public class ExtensionPointRegistrar implements BeanFactoryPostProcessor {

    /**
     * Read by ExtensionPointInvocationHandler on each call; it stays null until
     * postProcessBeanFactory runs.
     */
    static ListableBeanFactory beanFactory;

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        ExtensionPointRegistrar.beanFactory = beanFactory;
        for (String name : beanFactory.getBeanNamesForAnnotation(Extension.class)) {
            for (Class<?> type : ClassUtils.getAllInterfacesForClass(beanFactory.getType(name))) {
                // The bean is named by the interface's class name, so a second extension of the
                // same interface finds it and adds nothing; being primary, it wins over the
                // individual extensions when the interface is autowired.
                if (type != ExtensionPoint.class && ExtensionPoint.class.isAssignableFrom(type)
                        && !beanFactory.containsBeanDefinition(type.getName())) {
                    ((BeanDefinitionRegistry) beanFactory).registerBeanDefinition(type.getName(), BeanDefinitionBuilder
                            .rootBeanDefinition(ExtensionPointAutowiredBean.class).addConstructorArgValue(type)
                            .setPrimary(true).getBeanDefinition());
                }
            }
        }
    }

}
