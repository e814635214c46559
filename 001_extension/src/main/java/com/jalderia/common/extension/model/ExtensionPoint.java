package com.jalderia.common.extension.model;

import org.springframework.core.Ordered;

/**
 * 扩展点
 */
public interface ExtensionPoint<R, C> extends Ordered {
	
    /**
     * 判断扩展点是否生效
     * @param context 上下文
     * @return true-生效 false-不生效
     */
    default boolean support(C context) {
        // By default an extension applies to every context.
        return true;
    }
	
    /**
     * 执行扩展点
     * @param context 上下文
     * @return 执行结果
     */
    default R execute(C context) {
        // Implementations override execute or executeVoid, whichever they use. Calling the one not
        // overridden throws.
        throw new IllegalCallerException("exec method calls are not supported; exec is undefined");
    }
    
    /**
     * 执行无返回值的扩展点
     * @param context 上下文
     */
    default void executeVoid(C context){
        throw new IllegalCallerException("executeVoid method calls are not supported; executeVoid is undefined");
    }

    /**
     * 执行异常
     *
     * @param exception exception
     * @param context context
     */
    default void onError(final Throwable exception, final C context) {
        // By default the failure is wrapped and rethrown. Override this to handle it instead.
        throw new RuntimeException("An error occurred during execution!", exception);
    }

    /** 执行顺序，数字越小，执行优先级越高 */
    @Override
    default int getOrder() {
        return 0;
    }

}
