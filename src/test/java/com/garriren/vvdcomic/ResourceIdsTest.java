/*
 * Checks under Robolectric that resource ids written as literals in the code match the generated R
 * constants and resolve to resources of the expected type. The first test compares literals with R
 * fields, loads the drawable, and walks every @ViewInject field of each listed holder, requiring
 * its id to name an id resource. The second builds a view tree carrying the ids and constructs one
 * holder reflectively to check that its fields hold those exact views.
 */
package com.garriren.vvdcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.util.inject.ViewInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** Literal resource ids in the code resolve to the resources that public.xml pins for them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Classes that bind views by literal id through @ViewInject. */
    private static final String[] HOLDERS = {
            "ui.CartoonViewHolder", "ui.CartoonViewHolder2", "ui.CatalogItemViewHolder", "ui.ChapterViewHolder",
            "ui.ChargeItemViewHolder", "ui.EmptyViewHolder", "ui.mainFragment.CartoonViewHolder",
            "ui.mainFragment.CategoryViewHolder", "ui.mainFragment.FreshViewHolder", "ui.mainFragment.MoreViewHolder",
    };

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void literalIdsResolveToPinnedResources() throws Exception {
        // Comparing with the R constant catches a resource table that has given different numbers
        // than the literals.
        assertEquals(R.drawable.ic_notification, 2130837727);
        assertEquals("drawable", res.getResourceTypeName(2130837727));
        assertNotNull(res.getDrawable(2130837727, null));
        assertEquals(R.id.iv_cover, 2131689666);

        for (String name : HOLDERS) {
            // Names are relative to the app package, so an entry that matches no class fails with
            // ClassNotFoundException.
            Class<?> holder = Class.forName("com.garriren.vvdcomic." + name);
            for (Field field : holder.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    // getResourceTypeName throws Resources.NotFoundException for an unknown id,
                    // which also fails the test; the message names the holder and field that
                    // broke.
                    assertEquals(name + "." + field.getName(), "id", res.getResourceTypeName(inject.id()));
                }
            }
        }
    }

    @Test
    public void holderBindsViewsByLiteralId() throws Exception {
        FrameLayout root = new FrameLayout(context);
        View cover = add(root, new ImageView(context), R.id.iv_cover);
        View name = add(root, new TextView(context), R.id.tv_name);
        add(root, new LinearLayout(context), R.id.ll_root);
        add(root, new TextView(context), R.id.tv_update);

        Class<?> holder = Class.forName("com.garriren.vvdcomic.ui.mainFragment.CartoonViewHolder");
        // The View constructor is made accessible first since it need not be public; the
        // assertions below then check what the construction bound.
        Constructor<?> constructor = holder.getDeclaredConstructor(View.class);
        constructor.setAccessible(true);
        Object bound = constructor.newInstance(root);
        // assertSame, not assertEquals, so the field must hold the very view added under that id.
        assertSame(cover, field(holder, "iv_cover").get(bound));
        assertSame(name, field(holder, "tv_name").get(bound));
    }

    private static View add(FrameLayout root, View child, int id) {
        child.setId(id);
        root.addView(child);
        return child;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
