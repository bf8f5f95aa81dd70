package com.garriren.vvdcomic.ui;

/**
 * Mutable holder for an int, so a value can be changed after it has been handed to another object
 * or a lambda.
 */
final class IntValue {
    /**
     * 值
     */
    public int value;

    /**
     * 构造方法
     * @param value 值
     */
    IntValue(final int value) {
        this.value = value;
    }
}
