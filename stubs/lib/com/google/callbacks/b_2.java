package com.google.callbacks;

/**
 * Stand-in for the billing library's step-result listener (obfuscated as com.google.callbacks.b_2
 * in the app; not published): a(code) gives the result of a billing step.
 */
public interface b_2 {

    void a(int code);
}
