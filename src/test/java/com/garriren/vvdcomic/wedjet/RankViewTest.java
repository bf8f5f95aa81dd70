/*
 * Starts RankActivity and RankChenRenActivity while the server rule runs, and puts each through
 * the same checks. The pager must hold three pages. Clicking tab_three, tab_two and then tab_one
 * must move it to items 2, 1 and 0, and mark the clicked tab selected while the tab checked beside
 * it is not.
 */
package com.garriren.vvdcomic.wedjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.RankActivity;
import com.garriren.vvdcomic.ui.RankChenRenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The rank screens' day/week/month tabs switch the pages of their pager and mark the shown tab. */
@RunWith(RobolectricTestRunner.class)
public class RankViewTest {
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Test
    public void tabsSwitchTheRankPagesOfBothRankScreens() {
        tabsSwitchPages(Robolectric.buildActivity(RankActivity.class).setup().get());
        tabsSwitchPages(Robolectric.buildActivity(RankChenRenActivity.class).setup().get());
    }

    /**
     * Takes an activity that is already set up, so both screens run one sequence of clicks and
     * asserts.
     */
    private static void tabsSwitchPages(Activity rank) {
        ViewPager pager = rank.findViewById(R.id.v_view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        // Goes from the first tab straight to the third, so the pager must take a jump to a page
        // that is not next to the current one.
        rank.findViewById(R.id.tab_three).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(rank.findViewById(R.id.tab_three).isSelected());
        assertFalse(rank.findViewById(R.id.tab_one).isSelected());

        rank.findViewById(R.id.tab_two).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());

        rank.findViewById(R.id.tab_one).performClick();
        settle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(rank.findViewById(R.id.tab_one).isSelected());
        assertFalse(rank.findViewById(R.id.tab_two).isSelected());
    }

    /**
     * Runs the main-looper tasks due in the next 500 ms of Robolectric's clock, so a page change
     * or a posted tab update has run before the asserts.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
