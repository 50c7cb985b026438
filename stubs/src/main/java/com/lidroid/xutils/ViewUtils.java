// Replacement of xUtils 2.x for this app: fills @ViewInject fields and binds @OnClick methods from a view tree.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Scans the handler's own class; an id not found under root is skipped. */
    public static void inject(final Object handler, View root) {
        try {
            // Only @ViewInject fields are filled here, whereas xUtils also fills @ResInject
            // fields.
            for (Field field : handler.getClass().getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                View view = inject == null ? null : root.findViewById(inject.value());
                if (view != null) {
                    field.setAccessible(true);
                    field.set(handler, view);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Only @OnClick is bound here, whereas xUtils also binds its other event annotations, such
        // as @OnLongClick.
        for (final Method method : handler.getClass().getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick == null) {
                continue;
            }
            method.setAccessible(true);
            for (int id : onClick.value()) {
                View view = root.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                method.invoke(handler, v);
                            } catch (InvocationTargetException e) {
                                throw e.getCause() instanceof RuntimeException
                                        ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                            } catch (IllegalAccessException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        }
    }
}
