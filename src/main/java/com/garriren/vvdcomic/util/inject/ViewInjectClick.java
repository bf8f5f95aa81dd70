/*
 * Runtime-kept annotation for methods that carries one or more view ids as an int array.
 */
package com.garriren.vvdcomic.util.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)  
@Target({ElementType.METHOD})  
public @interface ViewInjectClick {  
    int[]  id();
}
