/*
 * Runs a call on an extension point interface through each matching extension bean in turn, as the
 * handler behind a proxy of that interface. Every call rereads the @Extension beans from the bean
 * factory that ExtensionPointRegistrar stores, so that post processor must have run first.
 */
package com.jalderia.common.extension.aspect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.springframework.core.OrderComparator;
import org.springframework.core.ResolvableType;

import com.jalderia.common.extension.annotation.Extension;
import com.jalderia.common.extension.model.ExtensionPoint;
import com.jalderia.common.extension.strategy.DefaultInterruptionStrategy;
import com.jalderia.common.extension.strategy.InterruptionStrategy;

/**
 * 按顺序链式执行扩展点的实现
 */
public class ExtensionPointInvocationHandler implements InvocationHandler {

    private final Class<?> interfaceClass;

    public ExtensionPointInvocationHandler(Class<?> interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods such as equals, hashCode and toString run on this handler itself, not on
        // any extension.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        List<ExtensionPoint> extensions = ExtensionPointRegistrar.beanFactory.getBeansWithAnnotation(Extension.class)
                .values().stream().filter(interfaceClass::isInstance).map(ExtensionPoint.class::cast)
                .sorted(OrderComparator.INSTANCE).toList();
        // Looks for an InterruptionStrategy typed by the interface's first ExtensionPoint
        // argument, e.g. InterruptionStrategy<Integer> for ExtensionPoint<Integer, Integer>;
        // without such a bean a DefaultInterruptionStrategy is built.
        InterruptionStrategy strategy = (InterruptionStrategy) ExtensionPointRegistrar.beanFactory
                .getBeanProvider(ResolvableType.forClassWithGenerics(InterruptionStrategy.class,
                        ResolvableType.forClass(interfaceClass).as(ExtensionPoint.class).getGeneric(0)))
                .getIfAvailable(DefaultInterruptionStrategy::new);
        // The first argument is the context passed to support and onError; a method with no
        // arguments gets null here.
        Object context = args == null ? null : args[0];
        Object result = null;
        for (ExtensionPoint extension : extensions) {
            if (!extension.support(context)) {
                continue;
            }
            try {
                result = method.invoke(extension, args);
            } catch (InvocationTargetException e) {
                extension.onError(e.getTargetException(), context);
                // A failed extension leaves result at the previous success, or null if none has
                // succeeded yet.
                continue;
            }
            if (strategy.interrupt(result)) {
                break;
            }
        }
        return result;
    }

}
