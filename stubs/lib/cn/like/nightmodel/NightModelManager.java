package cn.like.nightmodel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the NightModel library (cn.like.nightmodel), which no registry serves: a small
 * working replacement with the members the app calls. It switches between the day resources and
 * the "-night" resources without recreating the activity: {@link #attach} (before
 * super.onCreate) records, for each view that the activity inflates, the colour and background
 * resources its layout names; applying a model sets the night bit of the resources' ui mode and
 * sets those recorded resources again on the views of the attached activity.
 */
public class NightModelManager {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static NightModelManager instance;

    /** Views of each attached activity with the resources their layouts named. */
    private final Map<Activity, List<Entry>> attached = new WeakHashMap<>();

    private NightModelManager() {
    }

    public static NightModelManager getInstance() {
        if (instance == null) {
            instance = new NightModelManager();
        }
        return instance;
    }

    public void attach(final AppCompatActivity activity) {
        final List<Entry> entries = new ArrayList<>();
        attached.put(activity, entries);
        final LayoutInflater inflater = activity.getLayoutInflater();
        LayoutInflaterCompat.setFactory2(inflater, new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = activity.getDelegate().createView(parent, name, context, attrs);
                if (view == null) {
                    view = create(inflater, name, context, attrs);
                }
                if (view != null) {
                    record(entries, view, attrs);
                }
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    public void detach(AppCompatActivity activity) {
        attached.remove(activity);
    }

    public void applyNightModel(AppCompatActivity activity) {
        apply(activity, true);
    }

    public void applyDayModel(AppCompatActivity activity) {
        apply(activity, false);
    }

    private void apply(Activity activity, boolean night) {
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        Resources res = activity.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        int mode = night ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == mode) {
            return;
        }
        config.uiMode = mode | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        res.updateConfiguration(config, res.getDisplayMetrics());
        List<Entry> entries = attached.get(activity);
        if (entries != null) {
            for (Entry entry : entries) {
                entry.apply(activity);
            }
        }
    }

    private static View create(LayoutInflater inflater, String name, Context context, AttributeSet attrs) {
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(name, null, attrs);
            }
            for (String prefix : new String[]{"android.widget.", "android.view.", "android.webkit."}) {
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
        } catch (Exception e) {
            // leave it to the inflater
        }
        return null;
    }

    private static void record(List<Entry> entries, View view, AttributeSet attrs) {
        int background = attrs.getAttributeResourceValue(ANDROID, "background", 0);
        if (background != 0) {
            entries.add(new Entry(view, "background", background));
        }
        int textColor = attrs.getAttributeResourceValue(ANDROID, "textColor", 0);
        if (textColor != 0 && view instanceof TextView) {
            entries.add(new Entry(view, "textColor", textColor));
        }
    }

    private static final class Entry {
        final View view;
        final String attr;
        final int resId;

        Entry(View view, String attr, int resId) {
            this.view = view;
            this.attr = attr;
            this.resId = resId;
        }

        void apply(Context context) {
            if ("textColor".equals(attr)) {
                ((TextView) view).setTextColor(ContextCompat.getColorStateList(context, resId));
            } else if ("color".equals(context.getResources().getResourceTypeName(resId))) {
                view.setBackgroundColor(ContextCompat.getColor(context, resId));
            } else {
                view.setBackground(ContextCompat.getDrawable(context, resId));
            }
        }
    }
}
