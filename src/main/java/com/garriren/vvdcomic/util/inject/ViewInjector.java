/*
 * Binds views to annotated fields by reflection. Each method walks the fields declared on the
 * object's class, reads each ViewInject id, and looks the view up. It writes the view into the
 * field and, when needClick is set, registers the object as the view's click listener. The
 * Activity variant searches the activity's layout, and the other searches a given root view. Any
 * exception thrown while binding is logged and rethrown as AppRuntimeException.
 */
package com.garriren.vvdcomic.util.inject;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.garriren.vvdcomic.ui.base.AppRuntimeException;

import java.lang.reflect.Field;

public final class ViewInjector {
    //activity的反射注解
    public static void injectActivityViews(Activity obj) {
        try {
            Class<?> clazz = obj.getClass();
            // getDeclaredFields leaves out inherited fields, so annotated fields of a superclass
            // are not bound.
            Field[] fields = clazz.getDeclaredFields();
            if (fields == null || fields.length <= 0)
                return;
            for (Field field : fields) {
                ViewInject inject = field
                        .getAnnotation(ViewInject.class);
                if (inject != null) {
                    int id = inject.id();
                    field.setAccessible(true);
                    field.set(obj, obj.findViewById(id));
                    if (inject.needClick()) {
                        // The cast requires the activity to implement View.OnClickListener. If it
                        // does not, or if the id is not found and the lookup returns null, the
                        // exception lands in the catch below.
                        obj.findViewById(id).setOnClickListener((View.OnClickListener) obj);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("注解", "失败" + ".e=" + e.toString());
            throw new AppRuntimeException("反射注解失败");
        }
    }

    //任意对象的反射注解，控件从给定的View中查找
    public static void injectViews(Object obj, View v) {
        try {
            Class<?> clazz = obj.getClass();
            Field[] fields = clazz.getDeclaredFields();
            if (fields == null || fields.length <= 0)
                return;
            for (Field field : fields) {
                ViewInject inject = field
                        .getAnnotation(ViewInject.class);
                if (inject != null) {
                    int id = inject.id();
                    field.setAccessible(true);
                    field.set(obj, v.findViewById(id));
                    if (inject.needClick()) {
                        // Same rule as the activity variant: obj must implement
                        // View.OnClickListener, and the id must exist under v.
                        v.findViewById(id).setOnClickListener((View.OnClickListener) obj);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("注解", "失败");
            throw new AppRuntimeException("反射注解失败");
        }
    }
}
