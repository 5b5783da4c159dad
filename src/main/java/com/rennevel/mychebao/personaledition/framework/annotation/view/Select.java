/*
 * Names the handler methods for item selected and nothing selected; an empty name is treated as no
 * handler by EventListener.
 */
package com.rennevel.mychebao.personaledition.framework.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Handler method names for a list's item selected / nothing selected events.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Select {
    String selected();

    String noSelected() default "";
}
