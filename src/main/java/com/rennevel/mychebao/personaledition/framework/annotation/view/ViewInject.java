/*
 * Marks a field to be filled with the view of the given id and names the handler methods for its
 * events; EventListener treats each empty name as no handler.
 */
package com.rennevel.mychebao.personaledition.framework.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A view field filled from the content view by id, with the names of the handler methods to wire.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int id();

    String click() default "";

    String longClick() default "";

    String itemClick() default "";

    String itemLongClick() default "";

    /**
     * An empty selected name means no selection handler by default.
     */
    Select select() default @Select(selected = "");
}
