/*
 * Runtime-kept field annotation holding the view id to bind and whether the owning object becomes
 * that view's click listener.
 */
package com.garriren.vvdcomic.util.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)  
@Target({ElementType.FIELD})  
public @interface ViewInject {  
    int  id();
    boolean needClick() default false; 
}
