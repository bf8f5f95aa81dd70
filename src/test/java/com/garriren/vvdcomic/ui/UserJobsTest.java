/*
 * Logs in as user 10001 before each test by writing the server's token and id into SharedPrefs,
 * then opens the profile, follow, fan and favourite screens. It waits through
 * UpdateCheckTest.waitFor and AdultSectionTest.shows until both the server's records and the
 * visible counts change. Most wait conditions join a server check (follows, likes) with a screen
 * check. If only one side changes, the wait runs to its ten-second limit and fails.
 */
package com.garriren.vvdcomic.ui;

import static com.garriren.vvdcomic.ui.AdultSectionTest.shows;
import static com.garriren.vvdcomic.ui.UpdateCheckTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.model.record.UserCartoonsRecord;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Users against the server's stand-in: another user's profile with its like, follow and
 * favourites, the list of followed users and unfollowing, the fans. In the seed "reader" (10001)
 * and "mika" (10002) follow each other, mika likes reader, and mika keeps comics 1 and 5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp")
public class UserJobsTest {
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Before
    public void startServer() {
        // The token comes from the server's own user record, so every request the screens make is
        // authenticated as reader.
        SharedPrefs.put("access_token", server.user("reader@example.com").accessToken);
        SharedPrefs.put("login_userId", "10001");
    }

    @Test
    public void aFollowedUserIsListedAndCanBeUnfollowed() throws Exception {
        // Dropping every follow reader makes leaves mika's fan count at 0, so the first follow
        // raises it to exactly 1.
        server.data().follows.removeIf(f -> f.fromUserId.equals("10001"));
        UserDetailActivity profile = profile("10002", "Mika");
        TextView fans = profile.findViewById(R.id.tv_get_fensi);
        waitFor(() -> "0".equals(fans.getText().toString()));
        profile.findViewById(R.id.iv_right).performClick();
        // The wait needs both the server's follow record and the fan count of 1, so the test
        // checks the request and the screen update together.
        waitFor(() -> server.follows("10001", "10002") && "1".equals(fans.getText().toString()));

        // GuanZhuMoreActivity is built only after the follow is recorded, so its first load
        // already includes mika.
        GuanZhuMoreActivity more = Robolectric.buildActivity(GuanZhuMoreActivity.class).setup().get();
        waitFor(() -> shows(more, "Mika"));

        CaresActivity cares = Robolectric.buildActivity(CaresActivity.class).setup().get();
        waitFor(() -> shows(cares, "Mika"));
        ListView list = cares.findViewById(R.id.listview);
        // A row built by getView for position 0 is detached from the list, yet clicking its
        // tv_care view must unfollow the first listed user, as the wait below checks on the
        // server.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_care).performClick();
        waitFor(() -> !server.follows("10001", "10002") && !shows(cares, "Mika"));
        // With no follows left, the screen shows the no_about_like string in place of rows.
        assertTrue(shows(cares, cares.getString(R.string.no_about_like)));
    }

    @Test
    public void theFansAreListed() throws Exception {
        FenSiMoreActivity fans = Robolectric.buildActivity(FenSiMoreActivity.class).setup().get();
        // The seed has mika following reader, so mika appears among reader's fans with no setup.
        waitFor(() -> shows(fans, "Mika"));
    }

    @Test
    public void anotherUsersProfileShowsTheirFavouritesAndTakesALikeAndTakesItBack() throws Exception {
        UserDetailActivity profile = profile("10002", "Mika");
        // Both of mika's seeded favourites must show on the profile before the like is tested.
        waitFor(() -> shows(profile, "Star Chaser") && shows(profile, "Night Garden"));
        TextView likes = profile.findViewById(R.id.tv_get_good);
        // The seed has mika liking reader, not the reverse, so mika's like count starts at 0.
        assertEquals("0", likes.getText().toString());
        profile.findViewById(R.id.iv_right1).performClick();
        waitFor(() -> server.likes("10001", "10002") && "1".equals(likes.getText().toString()));
        // The like button is selected once the like is recorded, and the second tap below must
        // return both the server and the count to 0.
        assertTrue(profile.findViewById(R.id.iv_right1).isSelected());
        // A second tap takes the like back.
        profile.findViewById(R.id.iv_right1).performClick();
        waitFor(() -> !server.likes("10001", "10002") && "0".equals(likes.getText().toString()));

        // The favourites list takes the user whose comics it shows from the userId extra.
        Intent all = new Intent(profile, ShouCangMoreActivity.class).putExtra("userId", "10002");
        ShouCangMoreActivity favourites = Robolectric.buildActivity(ShouCangMoreActivity.class, all).setup().get();
        // items holds the loaded rows; a size of 2 matches mika's two kept comics.
        waitFor(() -> favourites.items.size() == 2);
        assertEquals("Night Garden", ((UserCartoonsRecord.Result) favourites.items.get(0).data).name);
    }

    // ---- helpers ----

    /** The profile as the lists open it: with the user's id, name, sex and head. */
    private UserDetailActivity profile(String userId, String name) {
        // The extras mirror what the list screens pass, and the head image URL uses server.address
        // so the image load goes to the rule's server.
        Intent intent = new Intent(BaseApplication.getContext(), UserDetailActivity.class)
                .putExtra("userId", userId).putExtra("name", name).putExtra("sex", "2")
                .putExtra("headImg", server.address() + "/img/head.png");
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }
}
