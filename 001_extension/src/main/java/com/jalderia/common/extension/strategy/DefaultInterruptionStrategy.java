/*
 * Interruption strategy that returns false for any result, so the chain is never interrupted.
 */
package com.jalderia.common.extension.strategy;

/**
 * 默认中断策略
 */
public class DefaultInterruptionStrategy<R> implements InterruptionStrategy<R>{
    
    @Override
    public boolean interrupt(R extensionPointResult) {
        return false;
    }
}
