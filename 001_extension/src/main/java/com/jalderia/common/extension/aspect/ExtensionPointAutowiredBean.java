/*
 * Spring factory bean that exposes an interface as a JDK dynamic proxy whose calls go to
 * ExtensionPointInvocationHandler; Spring supplies the class loader through setBeanClassLoader,
 * and getObject then uses it to build the proxy.
 */
package com.jalderia.common.extension.aspect;

import java.lang.reflect.Proxy;

import org.springframework.beans.factory.BeanClassLoaderAware;
import org.springframework.beans.factory.FactoryBean;

/**
 * 扩展点对象
 */
public class ExtensionPointAutowiredBean<T> implements FactoryBean<T>, BeanClassLoaderAware {

    private final Class<?> interfaceClass;

    private ClassLoader classLoader;

    public ExtensionPointAutowiredBean(Class<?> interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getObject() throws Exception {
        // Every call creates a new proxy and a new handler, both bound to interfaceClass.
        return (T) Proxy.newProxyInstance(classLoader, new Class[]{interfaceClass}, new ExtensionPointInvocationHandler(interfaceClass));
    }

    @Override
    public Class<?> getObjectType() {
        return interfaceClass;
    }

    @Override
    public void setBeanClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
    
}
