/*
 * Base FragmentActivity that registers itself in App's activity map on create and removes itself
 * on destroy. After every setContentView overload it uses reflection to fill fields annotated with
 * ViewInject from the view tree. Handler names from the annotation are then attached as click,
 * long-click, item-click, item-long-click and item-select listeners through EventListener. The
 * Back key needs a second press within three seconds to finish the activity.
 */
package com.rennevel.mychebao.personaledition.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.rennevel.mychebao.personaledition.App;
import com.rennevel.mychebao.personaledition.framework.annotation.view.EventListener;
import com.rennevel.mychebao.personaledition.framework.annotation.view.Select;
import com.rennevel.mychebao.personaledition.framework.annotation.view.ViewInject;

import java.lang.reflect.Field;

public class FinalFragmentActivity extends FragmentActivity {
    /**
     * Time in milliseconds of the last Back press that showed the hint. Zero means there has been
     * no press yet.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under its class name, the same key onDestroy later removes.
        App.getInstance().addActivity(getClass().getName(), this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Injection must follow inflation, because findViewById finds nothing until content is
        // set.
        initInjectedView(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initInjectedView(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initInjectedView(this);
    }

    public static void initInjectedView(Activity activity) {
        // The decor view is used as the root, so fields resolve against the whole window.
        initInjectedView(activity, activity.getWindow().getDecorView());
    }

    /**
     * Works for any object whose fields carry ViewInject, given the root view to search.
     */
    public static void initInjectedView(Object declaredObject, View sourceView) {
        // getDeclaredFields returns only this class's own fields, so annotated fields in
        // superclasses are not injected.
        Field[] fields = declaredObject.getClass().getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject != null) {
                    int viewId = viewInject.id();
                    try {
                        // Needed to write private fields.
                        field.setAccessible(true);
                        // already injected fields keep their value and listeners
                        if (field.get(declaredObject) != null) {
                            continue;
                        }
                        // findViewById returns null for an id not in the tree. The field stays
                        // null and every listener setter skips it, since null is not an instance
                        // of View.
                        field.set(declaredObject, sourceView.findViewById(viewId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Listener wiring still runs if the assignment above threw; each setter reads
                    // the field afresh and checks its type.
                    String clickMethod = viewInject.click();
                    if (!TextUtils.isEmpty(clickMethod)) {
                        setViewClickListener(declaredObject, field, clickMethod);
                    }
                    String longClickMethod = viewInject.longClick();
                    if (!TextUtils.isEmpty(longClickMethod)) {
                        setViewLongClickListener(declaredObject, field,
                                longClickMethod);
                    }
                    String itemClickMethod = viewInject.itemClick();
                    if (!TextUtils.isEmpty(itemClickMethod)) {
                        setItemClickListener(declaredObject, field, itemClickMethod);
                    }
                    String itemLongClickMethod = viewInject.itemLongClick();
                    if (!TextUtils.isEmpty(itemLongClickMethod)) {
                        setItemLongClickListener(declaredObject, field, itemLongClickMethod);
                    }
                    // Only a non-empty selected name enables selection wiring; noSelected is
                    // passed even when empty.
                    Select select=viewInject.select();
                    if(!TextUtils.isEmpty(select.selected())){
                    	 setViewSelectListener(declaredObject, field, select.selected(),select.noSelected());
                    }

                }
            }
        }

    }

    private static void setViewClickListener(Object declaredObject,
                                             Field field, String clickMethod) {
        try {
            Object fieldObject = field.get(declaredObject);
            // A field that is not a View is silently left without a listener.
            if (fieldObject instanceof View) {
                ((View) fieldObject).setOnClickListener(new EventListener(
                        declaredObject).click(clickMethod));
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so one bad field does not stop the others from
            // being injected.
            e.printStackTrace();
        }

    }

    private static void setViewLongClickListener(Object declaredObject,
                                                 Field field, String longClickMethod) {
        try {
            Object fieldObject = field.get(declaredObject);
            if (fieldObject instanceof View) {
                ((View) fieldObject).setOnLongClickListener(new EventListener(
                        declaredObject).longClick(longClickMethod));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setItemClickListener(Object declaredObject,
                                             Field field, String itemClickMethod) {
        try {
            Object fieldObject = field.get(declaredObject);
            // Requires an AbsListView such as ListView or GridView. A Spinner does not qualify
            // here, but it does for the selection listener, which accepts any AdapterView.
            if (fieldObject instanceof AbsListView) {
                AbsListView listView = (AbsListView) fieldObject;
                listView.setOnItemClickListener(new EventListener(
                        declaredObject).itemClick(itemClickMethod));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setItemLongClickListener(Object declaredObject,
                                                 Field field, String itemLongClickMethod) {
        try {
            Object fieldObject = field.get(declaredObject);
            if (fieldObject instanceof AbsListView) {
                AbsListView listView = (AbsListView) fieldObject;
                listView.setOnItemLongClickListener(new EventListener(
                        declaredObject).itemLongClick(itemLongClickMethod));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setViewSelectListener(Object declaredObject,
                                              Field field, String selected,String noSelect) {
        try {
            Object fieldObject = field.get(declaredObject);
            if (fieldObject instanceof AdapterView) {
            	 AdapterView<?> listView = (AdapterView<?>) fieldObject;
                // Both handler names go to a single EventListener, set as the item-selected
                // listener.
                listView.setOnItemSelectedListener(new EventListener(
                        declaredObject).select(selected).noSelect(noSelect));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Starts true, so the hint-only paths report the key as consumed without calling super.
    	boolean handled=true;
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		// First press: record the time and show the hint.
    		if(0 == lastBackPressTime){
    			lastBackPressTime = System.currentTimeMillis();
    			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
    			break;
    		}
    		long now = System.currentTimeMillis();
    		// For example, a press at 10000 followed by one at 12000 is 2000 ms apart, so the
    		// activity finishes. A second press at 14000 instead is more than 3000 ms later, so
    		// the timer restarts and the hint shows again.
    		if(now - lastBackPressTime > 3*1000){
    			lastBackPressTime = now;
    			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
    			break;
    		}
    		finish();
    		// after finishing, the key is also passed on to the superclass
    	default:
    		// Other keys, and a Back press that finished the activity, return whatever the
    		// superclass reports.
    		handled=super.onKeyUp(keyCode, event);
		}
        return handled;
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Removes whatever entry is stored under this class name.
    	App.getInstance().removeActivity(this.getClass().getName());
    }
}
