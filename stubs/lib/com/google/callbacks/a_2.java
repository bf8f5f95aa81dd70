package com.google.callbacks;

/**
 * Stand-in for the billing library's purchase callback (obfuscated as com.google.callbacks.a_2 in
 * the app; not published): a() a paid purchase, b() a failed one. No stand-in here ever calls
 * a(): billing answers unpaid.
 */
public interface a_2 {

    void a();

    void b();
}
