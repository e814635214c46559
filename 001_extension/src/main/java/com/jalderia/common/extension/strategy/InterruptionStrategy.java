package com.jalderia.common.extension.strategy;

/**
 * 扩展点链路执行中断策略
 */
public interface InterruptionStrategy<R> {
    
	/**
	 * 扩展点链路执行结果是否会中断链路执行
	 * 
	 * @return true-中断 false-不中断
	 */
	boolean interrupt(R extensionPointResult);
}
