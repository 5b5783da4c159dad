/*
 * Routes view and list events to methods of a handler object, found by name through reflection
 * when each event fires. A caller creates it with the handler, sets the method names it needs
 * through the chained setters, and registers the same instance as any of the listener types it
 * implements. Each callback calls invoke with the signature that event requires; a missing name
 * does nothing and a failed lookup or call is only logged.
 */
package com.rennevel.mychebao.personaledition.framework.annotation.view;

import android.view.View;
import android.widget.AdapterView;

import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;

import java.lang.reflect.Method;

/**
 * Passes view events on to the handler object's methods named in @ViewInject.
 */
public class EventListener implements View.OnClickListener, View.OnLongClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Object whose declared methods receive the events; its class is searched on every event, not
     * once.
     */
    private Object handler;
    private String clickMethod;
    private String longClickMethod;
    private String itemClickMethod;
    private String itemLongClickMethod;
    private String selectMethod;
    private String noSelectMethod;

    public EventListener(Object handler) {
        this.handler = handler;
    }

    /**
     * Each setter stores one method name and returns this, so one instance can be configured in a
     * chain and serve several event kinds.
     */
    public EventListener click(String method) {
        this.clickMethod = method;
        return this;
    }

    public EventListener longClick(String method) {
        this.longClickMethod = method;
        return this;
    }

    public EventListener itemClick(String method) {
        this.itemClickMethod = method;
        return this;
    }

    public EventListener itemLongClick(String method) {
        this.itemLongClickMethod = method;
        return this;
    }

    public EventListener select(String method) {
        this.selectMethod = method;
        return this;
    }

    public EventListener noSelect(String method) {
        this.noSelectMethod = method;
        return this;
    }

    @Override
    public void onClick(View v) {
        invoke(clickMethod, new Class<?>[] { View.class }, v);
    }

    @Override
    public boolean onLongClick(View v) {
        // The long click counts as handled only when the handler returns Boolean true; a void
        // method or a failure gives null and so false.
        return Boolean.TRUE.equals(invoke(longClickMethod, new Class<?>[] { View.class }, v));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The handler must declare exactly (AdapterView, View, int, long); the boxed position and
        // id are unboxed by reflection.
        invoke(itemClickMethod, ITEM_PARAMS, parent, view, position, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return Boolean.TRUE.equals(invoke(itemLongClickMethod, ITEM_PARAMS, parent, view, position, id));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        invoke(selectMethod, ITEM_PARAMS, parent, view, position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        invoke(noSelectMethod, new Class<?>[] { AdapterView.class }, parent);
    }

    /**
     * Shared parameter list for the three item events; primitive int and long must match the
     * handler's declared types exactly.
     */
    private static final Class<?>[] ITEM_PARAMS = { AdapterView.class, View.class, int.class, long.class };

    private Object invoke(String methodName, Class<?>[] types, Object... args) {
        // Null or empty names mean no handler, which is how the annotation defaults switch an
        // event off.
        if (methodName == null || methodName.length() == 0) {
            return null;
        }
        try {
            // getDeclaredMethod sees only methods declared on the handler's own class, private
            // ones included but not inherited ones; setAccessible allows calling private ones.
            Method method = handler.getClass().getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(handler, args);
        } catch (Exception e) {
            LogUtil.e("EventListener", "cannot call " + handler.getClass().getName() + "." + methodName + ": " + e);
            return null;
        }
    }
}
