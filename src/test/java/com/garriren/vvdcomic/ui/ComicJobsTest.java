/*
 * Robolectric tests that drive the comic's screens against the StandInServer rule on a 360x640dp
 * configuration, then check the effects on the screens, on the server's data and on SharedPrefs.
 * The helpers build each screen from the intent the app itself would send. comic() fetches the
 * comic record from the latest-update request, read() and reader() open CartoonReadActivity on
 * comic 1, and follow() builds whatever activity the previous screen started. State moves between
 * steps through SharedPrefs (session, coin total, switches), the server's seed data, which tests
 * change before opening a screen, and static fields such as ShareDialog's dialog and
 * LogUtil.traceEnabled, which some tests reset. Most steps are awaited by polling with waitFor
 * until the UI or the server shows the result.
 */
package com.garriren.vvdcomic.ui;

import static com.garriren.vvdcomic.ui.UpdateCheckTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import com.b.b.AppInfo;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.dao.CollectDao;
import com.garriren.vvdcomic.db.dao.SqliteUtil;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.model.record.RouteListRecord;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.ChoiceDialog;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.google.gson.Gson;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.dialog.ShareDialog;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.cartoonDetailFragment.CatalogFragment;
import com.garriren.vvdcomic.ui.cartoonDetailFragment.DescListFragment;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The comic's jobs against the server's stand-in: its detail and chapters, reading, buying a
 * chapter, favourites and comments, the users who favourited it, the catalog, report and share from
 * the reader, the reader's zoom, seek bar, bars, orientation, catalog, routes, read position, interstitial
 * and rating prompt, and the second detail screen, detail pages and preview reader that nothing starts yet. The seed's comic 1 has five chapters (101-105); 104 and 105
 * cost 10 coins and have five pages; the user "reader" has 100 coins and owns 104, "mika" has 5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp")
public class ComicJobsTest {
    /**
     * JUnit applies this rule around each test, and the tests read and change its seeded comics,
     * users, favourites and comments through it.
     */
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Before
    public void startServer() {
        // The reader asks first when it runs off Wi-Fi.
        SharedPrefs.put("wifi_switch_no_more", true);
    }

    @Test
    public void aComicOpenedFromAListShowsItsChapters() throws Exception {
        // A plain Activity plays the list screen, so its shadow records the intent the navigator
        // starts.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startCartoonInfoActivityWithChapter(list, comic("1"), 0);
        // follow() builds the detail screen from the recorded intent.
        CartoonInfoAndCatalogActivity detail = (CartoonInfoAndCatalogActivity) follow(list);
        waitFor(() -> detail.chapterCount == 5 && shows(detail, "total of 5 chapters"));
        // The current chapter is the newest one, 105, not the first.
        assertEquals("105", detail.currentArticleId);
        assertEquals("Updates：Ongoing", ((TextView) detail.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    @Test
    public void theDetailShowsTheCommentsAndLeadsToTheirList() throws Exception {
        // Ten comments in all, so the detail's nine are followed by the way to the whole list.
        for (int i = 1; i <= 8; i++) {
            // Ids 101 to 108. Added to the seed's two comments, they make the ten the method's
            // comment counts on.
            StandInData.Comment c = new StandInData.Comment();
            c.commentId = 100 + i;
            c.cartoonId = "1";
            c.userId = "10002";
            c.commentContent = "Comment " + i;
            c.commentTime = "2026-12-01 10:00:00";
            server.data().comments.add(c);
        }
        Intent intent = new Intent(BaseApplication.getContext(), CartoonInfoAndCatalogActivity.class)
                .putExtra("result", comic("1"));
        CartoonInfoAndCatalogActivity detail = Robolectric.buildActivity(CartoonInfoAndCatalogActivity.class, intent).setup().get();
        // "Comment 8" is the last one added, so all eight are bound by then.
        waitFor(() -> shows(detail, "Comment 8"));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // The "more" row is only bound once the list scrolls to its end.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        waitFor(() -> shows(detail, detail.getString(R.string.morecomment)));
        detail.findViewById(R.id.tv_more).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("cartoonId"));
    }

    @Test
    public void theReaderGoesOnAndResumesTheChapterItLeft() throws Exception {
        // Chapter 101 has three pages, so three items mean the chapter has loaded.
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);

        // tv_next replaces the items with the next chapter, 102.
        reader.findViewById(R.id.tv_next).performClick();
        waitFor(() -> reader.picItems.size() == 3 && "102".equals(reader.picItems.get(0).articleId));
        // Leaving without the shelf question saves where the reader was.
        SharedPrefs.put("isshow_shujia", true);
        // With the shelf question switched off, back finishes the reader at once and stores the
        // current chapter.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());

        // A null chapter makes the intent's type "1", which opens the reader at the saved chapter,
        // here 102.
        CartoonReadActivity again = read(null, 0);
        waitFor(() -> again.picItems.size() == 3);
        assertEquals("102", again.picItems.get(0).articleId);
    }

    @Test
    public void leavingTheReaderOffersTheShelfAndPutsTheComicThere() throws Exception {
        logIn("reader@example.com", 100);
        // The user's favourite of comic 1 is removed, so the comic is not on the shelf and back
        // asks whether to add it.
        server.data().favorites.remove(server.data().favorite("10001", "1"));
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back shows the shelf dialog instead of finishing.
        assertFalse(reader.isFinishing());
        // The dialog's right button adds the favourite on the server and then lets the reader
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_bar_right).performClick();
        waitFor(() -> server.data().favorite("10001", "1") != null && reader.isFinishing());
    }

    @Test
    public void offWifiTheReaderAsksBeforeLoading() throws Exception {
        SharedPrefs.put("wifi_switch_no_more", false);
        CartoonReadActivity reader = read("101", 1);
        // The question appears before any pages are requested.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(reader.picItems.isEmpty());
        // btn_switch accepts loading off Wi-Fi, and the chapter's three pages load.
        ask.findViewById(R.id.btn_switch).performClick();
        waitFor(() -> reader.picItems.size() == 3);
    }

    @Test
    public void buyingAPaidChapterTakesTheCoinsAndShowsThePages() throws Exception {
        logIn("reader@example.com", 100);
        // Chapter 105 costs 10 coins, and this user owns 104 but not 105.
        CartoonReadActivity reader = read("105", 5);
        waitFor(() -> reader.picItems.size() == 5);
        // Past its third page the reader asks to buy the chapter.
        reader.listview.setSelection(4);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // 100 - 10 = 90 coins on the server, and the fifth page (index 4) is marked hasPurse once
        // bought.
        waitFor(() -> server.user("reader@example.com").coins == 90 && reader.picItems.get(4).hasPurse);
        assertTrue(server.user("reader@example.com").purchases.contains("105"));
        // The app's own coin total is lowered to match.
        assertEquals(90, SharedPrefs.getInt2("total_jifen"));
    }

    @Test
    public void withAutoBuyTheNextPaidChapterIsBoughtOnTheWay() throws Exception {
        logIn("reader@example.com", 100);
        // The auto-buy switch: a paid chapter reached by tv_next is bought with no dialog.
        SharedPrefs.put("jifen_pay", true);
        // Chapter 104 is already owned, so it opens without a charge.
        CartoonReadActivity reader = read("104", 4);
        waitFor(() -> reader.picItems.size() == 5);
        reader.findViewById(R.id.tv_next).performClick();
        waitFor(() -> reader.picItems.size() == 5 && "105".equals(reader.picItems.get(0).articleId));
        // Only chapter 105 was charged: 100 - 10 = 90.
        assertEquals(90, server.user("reader@example.com").coins);
        assertTrue(server.user("reader@example.com").purchases.contains("105"));
    }

    @Test
    public void tooFewCoinsOffersTheCoinCentre() throws Exception {
        // This user has 5 coins, fewer than a paid chapter's 10.
        logIn("mika@example.com", 5);
        CartoonReadActivity reader = read("104", 4);
        waitFor(() -> reader.picItems.size() == 5);
        // Called directly on the first page so the purchase check runs without scrolling; with too
        // few coins it offers recharging.
        reader.checkChapterPurchase(reader.picItems.get(0), 0);
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The right button of the recharge dialog leads to the coin centre, JiFenActivity.
        recharge.findViewById(R.id.menu_bar_right).performClick();
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(JiFenActivity.class.getName(), next.getComponent().getClassName());
        // Nothing was charged.
        assertEquals(5, server.user("mika@example.com").coins);
    }

    @Test
    public void eachUnboughtPaidChapterInTheReaderAsksToBeBought() throws Exception {
        logIn("mika@example.com", 5);
        CartoonReadActivity reader = read("104", 4);
        // This user owns neither chapter, so each one must raise its own purchase dialog.
        for (String chapter : new String[] {"104", "105"}) {
            // An enhanced-for variable is effectively final, so the lambda can capture chapter in
            // each round.
            waitFor(() -> reader.picItems.size() == 5 && chapter.equals(reader.picItems.get(0).articleId));
            reader.listview.setSelection(4);
            // The check for isShowing avoids matching the previous round's dialog, which is still
            // the latest until the new one appears.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // To the coin centre, then on to the next chapter.
            ShadowDialog.getLatestDialog().findViewById(R.id.menu_bar_right).performClick();
            reader.findViewById(R.id.tv_next).performClick();
        }
    }

    @Test
    public void theDetailsReadButtonOpensTheReaderAtItsPlaceAndPutsTheComicInTheHistory() throws Exception {
        CartoonInfoAndCatalogActivity detail = detail();
        waitFor(() -> detail.chapterCount == 5);
        // tv_read opens the reader; the history record is written as it does.
        detail.findViewById(R.id.tv_read).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CartoonReadActivity.class.getName(), next.getComponent().getClassName());
        // "1" is the type read() sends for opening at the saved place.
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("1", next.getStringExtra("cartoonId"));
        // size carries the comic's chapter count, five.
        assertEquals("5", next.getStringExtra("size"));
        // RackDao holds the reading history, and comic 1 is in it after the tap.
        assertNotNull(new com.garriren.vvdcomic.db.dao.RackDao(detail).findById("1"));
    }

    @Test
    public void theDetailSharesTheComicsLink() throws Exception {
        ReflectionHelpers.setStaticField(ShareDialog.class, "dialog", null); // another test's dialog may be left
        CartoonInfoAndCatalogActivity detail = detail();
        waitFor(() -> detail.chapterCount == 5);
        detail.findViewById(R.id.iv_right).performClick();
        LinearLayout targets = ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        // The fourth share target is the one that starts the system chooser.
        targets.getChildAt(3).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The static dialog is dismissed before the assertions, so a failing assertion doesn't
        // leave it for later tests.
        com.garriren.vvdcomic.dialog.ShareDialogHelper.dismissShareDialog();
        assertNotNull("nothing was shared", chooser);
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link holds cartoonId=1& percent-encoded, with "=" as %3D and "&" as %26.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("cartoonId%3D1%26"));
    }

    @Test
    public void theReadersStripOpensTheAdultPagesAndAReadersProfile() throws Exception {
        // With this switch on, the strip's first entry leads to ChenRenViewPageActivity instead of
        // a profile.
        SharedPrefs.put("switch_xiangqing_18", true);
        CartoonInfoAndCatalogActivity detail = detail();
        waitFor(() -> detail.findViewById(R.id.recycle_view_user) != null);
        RecyclerView strip = detail.findViewById(R.id.recycle_view_user);
        // The adapter count alone isn't enough: the items must also be laid out as children before
        // they can be clicked.
        waitFor(() -> strip.getAdapter().getItemCount() >= 3 && strip.getChildCount() >= 3);
        strip.getChildAt(0).findViewById(R.id.iv_head).performClick();
        assertEquals(ChenRenViewPageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        strip.getChildAt(1).findViewById(R.id.iv_head).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile's userId extra must name a user in the seed.
        assertNotNull(server.data().users.stream().filter(u -> u.userId.equals(profile.getStringExtra("userId"))).findFirst().orElse(null));
    }

    @Test
    public void aGuestsFavouriteTapOpensTheLogin() throws Exception {
        // No logIn here, so the detail runs as a guest.
        CartoonInfoAndCatalogActivity guest = detail();
        guest.findViewById(R.id.ll_add).performClick();
        assertEquals(LoginAndRegistActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFavouriteAddedOnTheDetailReachesTheServer() throws Exception {
        logIn("reader@example.com", 100);
        // The favourite is removed first, so the tap adds it and doesn't remove it.
        server.data().favorites.remove(server.data().favorite("10001", "1"));
        Intent intent = new Intent(BaseApplication.getContext(), CartoonInfoAndCatalogActivity.class)
                .putExtra("result", comic("1"));
        CartoonInfoAndCatalogActivity detail = Robolectric.buildActivity(CartoonInfoAndCatalogActivity.class, intent).setup().get();
        detail.findViewById(R.id.ll_add).performClick();
        waitFor(() -> server.data().favorite("10001", "1") != null);
        // The label switches to yishoucang only after the server's reply.
        waitFor(() -> detail.getString(R.string.yishoucang).equals(((TextView) detail.findViewById(R.id.tv_add)).getText().toString()));
    }

    @Test
    public void aPostedCommentIsListed() throws Exception {
        logIn("reader@example.com", 100);
        Intent write = new Intent(BaseApplication.getContext(), CommentActivity.class).putExtra("cartoonId", "1");
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.et_content)).setText("  Great first arc  ");
        comment.findViewById(R.id.button).performClick();
        // A successful post finishes the comment screen.
        waitFor(comment::isFinishing);

        Intent open = new Intent(BaseApplication.getContext(), CommentListActivity.class).putExtra("cartoonId", "1");
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, open).setup().get();
        waitFor(() -> shows(comments, "Great first arc"));
        ListView list = comments.findViewById(R.id.listview);
        assertTrue(list.getAdapter().getCount() > 0);
    }

    @Test
    public void pullingUpTheCommentsListsTheOlderOnes() throws Exception {
        // 25 comments, ids 101 to 125, all with the same time.
        for (int id = 101; id <= 125; id++) {
            StandInData.Comment c = new StandInData.Comment();
            c.commentId = id;
            c.cartoonId = "1";
            c.userId = "10002";
            c.commentContent = "Comment " + id;
            c.commentTime = "2026-12-15 12:00:00";
            server.data().comments.add(c);
        }
        Intent open = new Intent(BaseApplication.getContext(), CommentListActivity.class).putExtra("cartoonId", "1");
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, open).setup().get();
        // The first page holds 20 comments.
        waitFor(() -> comments.comments.size() == 20);
        ListScreensTest.pullUp(comments, comments.findViewById(R.id.listview));
        waitFor(() -> comments.comments.size() > 20);
        // 27 is the 25 added plus the seed's two for comic 1. Comment 101 at index 24 means the
        // added comments come first, in descending id, with the seed's two after them.
        assertEquals(27, comments.comments.size());
        assertEquals("Comment 101", comments.comments.get(24).commentContent);
    }

    @Test
    public void theDetailsSecondPageRecommendsComics() throws Exception {
        CartoonInfoAndCatalogActivity detail = detail();
        ViewPager pages = detail.findViewById(R.id.view_pager);
        // The detail's pager holds exactly two pages.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        // Selecting the second page also selects its tab.
        assertTrue(detail.findViewById(R.id.tv_tab3).isSelected());
        // For lzStatus "1" (comic 1, ongoing) the page asks for the wan_jie tag, "Finished": comic 2, which the seed tags so, shows its latest chapter.
        waitFor(() -> shows(detail, "Chapter 4 Dawn"));
    }

    @Test
    public void theUsersWhoFavouritedAComicAreListed() throws Exception {
        CartoonInfoAndCatalogActivity detail = detail();
        // fl_right2 opens the list of users who favourited the comic.
        detail.findViewById(R.id.fl_right2).performClick();
        CartoonUsersActivity users = (CartoonUsersActivity) follow(detail);
        // Both seeded users appear, matched by display name.
        waitFor(() -> shows(users, "Reader") && shows(users, "Mika"));
    }

    @Test
    public void theCatalogOpensAChapterAtItsNumberAndPagesByRange() throws Exception {
        StandInData.Comic comic = server.data().comic("1");
        // Chapters 6 to 250 get ids 1006 to 1250, so with the seed's five the comic has 250
        // chapters.
        for (int n = 6; n <= 250; n++) {
            StandInData.Chapter c = new StandInData.Chapter();
            c.id = String.valueOf(1000 + n);
            c.name = "Chapter " + n;
            c.pages = 3;
            comic.chapters.add(c);
        }
        CartoonInfoAndCatalogActivity detail = detail();
        detail.findViewById(R.id.tv_mulu).performClick();
        CatalogActivity catalog = (CatalogActivity) follow(detail);
        // The catalog shows at most 100 chapters per range.
        waitFor(() -> catalog.displayedChapters.size() == 100 && shows(catalog, "total of 250 chapters"));
        TextView range = catalog.findViewById(R.id.tv_total_list);
        assertEquals("1-100chapters", range.getText().toString());
        Intent first = openChapter(catalog, 0);
        assertEquals("101", first.getStringExtra("articleId"));
        // currentIndex is the chapter's 1-based number as a string.
        assertEquals("1", first.getStringExtra("currentIndex"));

        // The third range: chapters 201-250, the first of them number 201.
        range.performClick();
        // The range picker is a PopupWindow, so it is found through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView ranges = popup.getContentView().findViewById(R.id.popup_list);
        // 250 chapters at 100 each make three ranges: 1-100, 101-200 and 201-250.
        assertEquals(3, ranges.getAdapter().getCount());
        // Position 2 is the third range; null is passed as the clicked view.
        ranges.performItemClick(null, 2, 0);
        waitFor(() -> catalog.displayedChapters.size() == 50);
        assertEquals("201-250chapters", range.getText().toString());
        Intent chapter201 = openChapter(catalog, 0);
        // Chapter 201 was added with id 1000 + 201.
        assertEquals("1201", chapter201.getStringExtra("articleId"));
        assertEquals("201", chapter201.getStringExtra("currentIndex"));

        // The other order starts at the last chapter.
        View sort = catalog.findViewById(R.id.icon);
        // Goes up from the icon to the view that carries the click listener.
        while (!sort.hasOnClickListeners())
            sort = (View) sort.getParent();
        // In reverse order, row 0 is chapter 250, id 1250.
        sort.performClick();
        Intent last = openChapter(catalog, 0);
        assertEquals("1250", last.getStringExtra("articleId"));
        assertEquals("250", last.getStringExtra("currentIndex"));
    }

    @Test
    public void aComicIsReportedFromTheReadersMenu() throws Exception {
        logIn("reader@example.com", 100);
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);
        // Opens the reader's popup menu.
        View menu = readerMenu(reader);
        // The menu entry with id tv_collect is the one that opens ReportActivity.
        menu.findViewById(R.id.tv_collect).performClick();
        ReportActivity report = (ReportActivity) follow(reader);
        ((EditText) report.findViewById(R.id.et_desc)).setText("Pages 2 and 3 are swapped");
        View submit = report.findViewById(R.id.button);
        // Goes up from the button to the view that carries the click listener.
        while (!submit.hasOnClickListeners())
            submit = (View) submit.getParent();
        submit.performClick();
        waitFor(report::isFinishing);
        // The server stores the typed text behind the prefix shown, as the first suggestion.
        assertEquals("[report 1] Pages 2 and 3 are swapped", server.data().suggestions.get(0).get("content"));
    }

    @Test
    public void theReadersShareDialogPutsTheComicOnTheShelfAndTakesItOff() throws Exception {
        logIn("reader@example.com", 100);
        server.data().favorites.remove(server.data().favorite("10001", "1"));
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);
        // The dialog is kept in a static field, which may still hold another test's dialog.
        ReflectionHelpers.setStaticField(ShareDialog.class, "dialog", null);
        // The menu keeps its share entry hidden; its handler is what opens the dialog.
        readerMenu(reader).findViewById(R.id.tv_report).performClick();
        LinearLayout targets = ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        // Five share targets; the fifth (index 4) toggles the comic on the shelf.
        assertEquals(5, targets.getChildCount());
        // The first tap adds: the favourite was removed above.
        targets.getChildAt(4).performClick();
        // Both the server's favourite and the local CollectDao copy must show the comic.
        waitFor(() -> server.data().favorite("10001", "1") != null && new CollectDao(reader).contains("1"));
        // The dialog from the first tap is still held statically, so it is cleared before the menu
        // is opened again.
        ReflectionHelpers.setStaticField(ShareDialog.class, "dialog", null);
        readerMenu(reader).findViewById(R.id.tv_report).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.share_list)).getChildAt(4).performClick();
        // The second tap removes the comic from the local shelf and from the server.
        waitFor(() -> !new CollectDao(reader).contains("1"));
        assertNull(server.data().favorite("10001", "1"));
    }

    @Test
    public void theSecondDetailScreenShowsTheLatestChapterAndReadsIt() throws Exception {
        Intent intent = new Intent(BaseApplication.getContext(), CartoonInfoActivity.class).putExtra("result", comic("1"));
        CartoonInfoActivity info = Robolectric.buildActivity(CartoonInfoActivity.class, intent).setup().get();
        // Both the newest chapter's title and the description text are shown.
        waitFor(() -> shows(info, "Chapter 5 The Star") && shows(info, "a falling star"));
        // mu_ll opens the reader at the newest chapter, 105, number 5.
        info.findViewById(R.id.mu_ll).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(CartoonReadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("articleId"));
        assertEquals("5", next.getStringExtra("currentIndex"));
    }

    @Test
    public void theDetailsDescriptionAndChapterPagesShowTheComic() throws Exception {
        CartoonInfoAndCatalogActivity detail = detail();
        DescListFragment desc = new DescListFragment();
        CatalogFragment chapters = new CatalogFragment();
        // Both fragments are added straight into the detail's content view, so they can be tested
        // outside the pager.
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, desc).add(android.R.id.content, chapters).commitNow();
        waitFor(() -> shows(detail, "Latest: Chapter 5 The Star") && shows(detail, "a falling star"));
        // read_bt starts the reader at the newest chapter.
        desc.getView().findViewById(R.id.read_bt).performClick();
        assertEquals("105", shadowOf(detail).getNextStartedActivity().getStringExtra("articleId"));

        RecyclerView rows = chapters.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 5 && rows.getChildCount() > 0);
        // Row 0 opens chapter 105, so the list shows the newest chapter first.
        rows.getChildAt(0).findViewById(R.id.tv_catalog).performClick();
        CartoonReadActivity newest = (CartoonReadActivity) follow(detail);
        waitFor(() -> !newest.picItems.isEmpty());
        assertEquals("105", newest.picItems.get(0).articleId);
        assertEquals("5", newest.getIntent().getStringExtra("currentIndex"));
    }

    @Test
    public void thePreviewReaderShowsFivePagesAtATimeAndSellsPaidChapters() throws Exception {
        // Eight pages, more than the five the preview shows at once.
        server.data().comic("1").chapter("101").pages = 8;
        CartoonReadPreActivity preview = preview("101", 1);
        waitFor(() -> preview.preItems.size() == 8);
        // preItems holds all eight pages, and picItems the first five of them.
        assertEquals(5, preview.picItems.size());

        // Logged in only now: the preview of 105 must offer a purchase to a user with coins who
        // doesn't own it.
        logIn("reader@example.com", 100);
        CartoonReadPreActivity paid = preview("105", 5);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // No pages are shown until the chapter is bought.
        assertTrue(paid.picItems.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> paid.picItems.size() == 5);
        // The purchase costs the chapter's 10 coins: 100 - 10 = 90.
        assertEquals(90, server.user("reader@example.com").coins);
        assertTrue(paid.picItems.get(0).hasPurse);
    }

    @Test
    public void aPageImageLoadsThroughGlideIntoTheReader() throws Exception {
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);
        ListView pages = reader.findViewById(R.id.listview);
        // The served page is 360 x 480 (the loading icon is smaller); the reader scales it to the screen's width.
        waitFor(() -> firstPage(pages).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) firstPage(pages).getDrawable()).getBitmap().getHeight() == 480);
        // The reader is still at its first page.
        assertEquals(0, reader.jumpIndex);
        // The height is the screen's width scaled by the image's 480:360 ratio. Example: a
        // 720-pixel width gives 960.
        assertEquals(ScreenUtil.getScreenWidth() * 480 / 360, firstPage(pages).getLayoutParams().height);
    }

    @Test
    public void aDoubleTapZoomsThePagesAndAnotherTurnsThemBack() throws Exception {
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);
        // Two taps 100 ms apart, which the list takes as a double tap.
        doubleTap(reader.listview);
        // Half a second of looper time lets the zoom animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The list's private field scale holds the zoom factor, and reflection reads it.
        assertEquals(2f, (float) ReflectionHelpers.getField(reader.listview, "scale"), 0.01f);
        doubleTap(reader.listview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, (float) ReflectionHelpers.getField(reader.listview, "scale"), 0.01f);
    }

    private CartoonReadActivity readTwelvePages() throws Exception {
        // Twelve pages give the seek bar positions to move across and keep pages off the screen.
        server.data().comic("1").chapter("101").pages = 12;
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 12);
        return reader;
    }

    @Test
    public void movingTheSeekBarJumpsThroughTheChapter() throws Exception {
        CartoonReadActivity reader = readTwelvePages();
        ListView pages = reader.listview;
        // setProgress doesn't call the tracking callbacks, so the test calls them around it to act
        // like a drag.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(reader.seek_bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(reader.seek_bar);
        // The last page visible before the drag.
        int last = pages.getLastVisiblePosition();
        reader.seek_bar.setProgress(reader.seek_bar.getProgress() + 5);
        drag.onStopTrackingTouch(reader.seek_bar);
        // Moving the bar 5 steps places that page 5 on at the top. Example: pages 0-2 visible,
        // last = 2, so page 7 comes first.
        waitFor(() -> pages.getFirstVisiblePosition() == last + 5);
        // The counter is 1-based: page index 7 shows "(8/12)".
        waitFor(() -> shows(reader, "(" + (last + 6) + "/12)"));
    }

    @Test
    public void theSeekBarStopsAtTheChaptersEnds() throws Exception {
        CartoonReadActivity reader = readTwelvePages();
        ListView pages = reader.listview;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(reader.seek_bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(reader.seek_bar);
        // At the bar's maximum the last page, index 11 of 12, is visible.
        reader.seek_bar.setProgress(reader.seek_bar.getMax());
        drag.onStopTrackingTouch(reader.seek_bar);
        waitFor(() -> pages.getLastVisiblePosition() == 11);
        drag.onStartTrackingTouch(reader.seek_bar);
        // At progress 0 the list returns to the first page.
        reader.seek_bar.setProgress(0);
        drag.onStopTrackingTouch(reader.seek_bar);
        waitFor(() -> pages.getFirstVisiblePosition() == 0);
    }

    @Test
    public void tappingAPageHidesTheBarsAndTappingAgainShowsThem() throws Exception {
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);
        View title = reader.findViewById(R.id.title_view), footer = reader.findViewById(R.id.ll_footer);
        // Each tap on a page toggles the bars.
        reader.listview.performItemClick(reader.listview.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Hidden bars are moved off the screen: the title upward (negative) and the footer
        // downward.
        assertTrue(title.getTranslationY() < 0 && footer.getTranslationY() > 0);
        // img_dingbu is hidden while the bars are.
        assertEquals(View.GONE, reader.findViewById(R.id.img_dingbu).getVisibility());
        reader.listview.performItemClick(reader.listview.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The 0.5 delta allows for an animation that stops a fraction short.
        assertEquals(0f, title.getTranslationY(), 0.5f);
        assertEquals(0f, footer.getTranslationY(), 0.5f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.img_dingbu).getVisibility());
    }

    @Test
    public void theOrientationButtonTurnsTheReaderAndBack() throws Exception {
        CartoonReadActivity reader = read("101", 1);
        // Each tap on tv_change switches between landscape and portrait.
        reader.findViewById(R.id.tv_change).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        reader.findViewById(R.id.tv_change).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
    }

    @Test
    public void aChapterPickedInTheReadersCatalogLoads() throws Exception {
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);
        // The reader starts its catalog for a result.
        reader.findViewById(R.id.tv_catalog).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(CatalogActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The catalog is built from the reader's own request intent, so it carries the same
        // extras.
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class, asked.intent).setup().get();
        RecyclerView rows = catalog.findViewById(R.id.recycler_view);
        // Position 2 is chapter 103.
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        View item = rows.findViewHolderForAdapterPosition(2).itemView;
        (item.findViewById(R.id.img_ll).getVisibility() == View.VISIBLE ? item.findViewById(R.id.img_ll) : item.findViewById(R.id.noimg_ll)).performClick();
        assertTrue(catalog.isFinishing());
        // The catalog's result is handed back to the reader by hand with receiveResult.
        shadowOf(reader).receiveResult(asked.intent, shadowOf(catalog).getResultCode(), shadowOf(catalog).getResultIntent());
        waitFor(() -> !reader.picItems.isEmpty() && "103".equals(reader.picItems.get(0).articleId));
        // catalogIndex holds the chapter's number, 3.
        assertEquals(3, reader.picItems.get(0).catalogIndex);
    }

    @Test
    public void aChapterWithNoPagesOpensWithoutACrash() throws Exception {
        // A chapter of zero pages.
        server.data().comic("1").chapter("101").pages = 0;
        CartoonReadActivity reader = read("101", 1);
        // currentChapter is set once the empty chapter has loaded, so this point is reached
        // without a crash.
        waitFor(() -> reader.currentChapter != null);
        assertTrue(reader.picItems.isEmpty());
    }

    @Test
    public void aRoutePickedInTheReaderIsKeptForThePages() throws Exception {
        // The route list as the main screen keeps it from the server.
        RequestManager.request(new ApiRequest<>(false, RouteListRecord.Input.buildInput(AppInfo.getAppKey(BaseApplication.getContext())),
                (RouteListRecord r) -> RouteUtil.saveRoutes(BaseApplication.getContext(), new Gson().toJson(r)), e -> { }));
        // RouteUtil.saveRoutes stores the list under this key.
        waitFor(() -> !SharedPrefs.getString2("xianlu_content").isEmpty());
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 3);
        // A stored domain that no route has, so no line starts selected.
        SharedPrefs.put("xianlu_domain", "gone.example");
        // The title bar's right button opens the route popup.
        reader.findViewById(R.id.iv_title_right).performClick();
        RecyclerView routes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_route);
        // Lets the RecyclerView lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The general list leaves out the 18+ route: Line A and Line B.
        assertEquals(2, routes.getAdapter().getItemCount());
        TextView lineA = routes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv);
        assertEquals("Line A", lineA.getText().toString());
        assertFalse(lineA.isSelected());
        lineA.performClick();
        // Picking Line A stores its domain, which is the server's own.
        assertEquals(server.domain(), SharedPrefs.getString2("xianlu_domain"));
        // Lets the adapter rebind, so the rows show the new selection.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) routes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv)).isSelected());
        assertFalse(((TextView) routes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv)).isSelected());
    }

    @Test
    public void pausingTheReaderSendsTheReadPositionOfAShelvedComic() throws Exception {
        logIn("reader@example.com", 100);
        // Comic 1 is put on the local shelf, so pausing sends its read position.
        new CollectDao(BaseApplication.getContext()).add(new CollectListRecord.Result("1", "Star Chaser", "", "", 5, 0));
        // The controller, not the activity, is kept so the test can pause the reader.
        ActivityController<CartoonReadActivity> controller = reader("103", 3);
        CartoonReadActivity reader = controller.get();
        waitFor(() -> !reader.picItems.isEmpty());
        controller.pause();
        // The server's favourite now records chapter 103 as the place reached.
        waitFor(() -> "103".equals(server.data().favorite("10001", "1").chapterId));
    }

    /** The reader's ad settings come with the task progress of a logged-in user. */
    private void logInWithTaskSettings() throws Exception {
        logIn("reader@example.com", 100);
        // Both callbacks ignore the reply; the test waits for the stored gold_info instead.
        ApiRequests.requestGoldInfo(BaseApplication.getContext(), new ResultCallback() {
            @Override public void onData(Object o) { }
            @Override public void onStatus(int code) { }
        });
        waitFor(() -> !SharedPrefs.getString2("gold_info").isEmpty());
    }

    @Test
    public void aLongChapterShowsTheInterstitial() throws Exception {
        logInWithTaskSettings();
        // Eleven pages; the other ad test shows that ten bring no interstitial.
        server.data().comic("1").chapter("101").pages = 11;
        CartoonReadActivity reader = read("101", 1);
        waitFor(() -> reader.picItems.size() == 11);
        // Two seconds of looper time for the ad to load and open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The ad listener logs "onAdOpened" under the tag "test".
        assertTrue(ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.equals("onAdOpened")));
    }

    @Test
    public void noInterstitialForAShortChapterOrWithTheNoAdPass() throws Exception {
        logInWithTaskSettings();
        server.data().comic("1").chapter("101").pages = 10;
        CartoonReadActivity shortChapter = read("101", 1);
        waitFor(() -> shortChapter.picItems.size() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        server.data().comic("1").chapter("102").pages = 11;
        // A no-ad pass that ends one hour (3,600,000 ms) from now.
        SharedPrefs.put("date_noad", System.currentTimeMillis() + 3_600_000L);
        CartoonReadActivity passHolder = read("102", 2);
        waitFor(() -> passHolder.picItems.size() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Neither the short chapter nor the pass holder's long chapter opened an ad.
        assertFalse(ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.equals("onAdOpened")));
    }

    @Test
    public void theRatingPromptComesAfterTenReadsUntilTheAppIsRated() throws Exception {
        // Release builds: the trace switch that keeps the prompt away is off.
        LogUtil.traceEnabled = false;
        // traceEnabled is static, so the finally block restores it for later tests even when an
        // assertion fails.
        try {
            SqliteUtil launches = new SqliteUtil(BaseApplication.getContext());
            // A launch record with its count set to 9: opening the reader brings no prompt, and
            // the next chapter brings it.
            launches.insertRecord();
            launches.setLaunchCount(9);
            CartoonReadActivity first = read("101", 1);
            waitFor(() -> first.picItems.size() == 3);
            assertFalse(ChoiceDialog.isShowing());
            first.findViewById(R.id.tv_next).performClick();
            waitFor(() -> "102".equals(first.picItems.isEmpty() ? null : first.picItems.get(0).articleId));
            assertTrue(ChoiceDialog.isShowing());
            ChoiceDialog.dismiss();

            // Once the app is marked as rated, the prompt doesn't come again.
            SharedPrefs.put("haoping_do", true);
            CartoonReadActivity rated = read("101", 1);
            waitFor(() -> rated.picItems.size() == 3);
            assertFalse(ChoiceDialog.isShowing());
        } finally {
            LogUtil.traceEnabled = true;
        }
    }

    // ---- helpers ----

    private static void doubleTap(View view) {
        // Each tap lasts 50 ms from down to up, and the second starts 100 ms after the first, at
        // the same point (100, 200).
        long t = SystemClock.uptimeMillis();
        for (long at : new long[] { t, t + 100 }) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 200, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        }
    }

    /**
     * The detail screen for comic 1, with the record from the latest-update list as its result
     * extra.
     */
    private static CartoonInfoAndCatalogActivity detail() throws Exception {
        Intent intent = new Intent(BaseApplication.getContext(), CartoonInfoAndCatalogActivity.class)
                .putExtra("result", comic("1"));
        return Robolectric.buildActivity(CartoonInfoAndCatalogActivity.class, intent).setup().get();
    }

    /** Taps the catalog's row and gives the reader it started. */
    private static Intent openChapter(CatalogActivity catalog, int row) throws InterruptedException {
        RecyclerView rows = catalog.findViewById(R.id.recycler_view);
        // Waits until the row is bound, since the rows arrive asynchronously.
        waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        View item = rows.findViewHolderForAdapterPosition(row).itemView;
        // Taps whichever of the row's two layouts is visible.
        View open = item.findViewById(R.id.img_ll).getVisibility() == View.VISIBLE
                ? item.findViewById(R.id.img_ll) : item.findViewById(R.id.noimg_ll);
        open.performClick();
        Intent next = shadowOf(catalog).getNextStartedActivity();
        // Fails with this message when the tap started nothing.
        assertNotNull("no chapter was opened", next);
        return next;
    }

    private static ImageView firstPage(ListView pages) {
        // Child 0 is the first visible row, which after a jump isn't always page 0.
        return pages.getChildAt(0).findViewById(R.id.iv_cartoon);
    }

    /** The reader's menu (the title bar's second button). */
    private static View readerMenu(CartoonReadActivity reader) {
        reader.findViewById(R.id.iv_title_right_2).performClick();
        // The menu is a PopupWindow, found through the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static CartoonReadPreActivity preview(String chapterId, int chapterNumber) throws Exception {
        // The same extras as the reader's intent, without a type.
        Intent intent = new Intent(BaseApplication.getContext(), CartoonReadPreActivity.class)
                .putExtra("cartoonId", "1").putExtra("size", "5").putExtra("name", "Star Chaser")
                .putExtra("articleId", chapterId).putExtra("currentIndex", String.valueOf(chapterNumber))
                .putExtra("result", comic("1"));
        return Robolectric.buildActivity(CartoonReadPreActivity.class, intent).setup().get();
    }

    /** The comic with this id, as the latest-update list that the home screen shows gives it. */
    static LastUpdateCartoonListRecord.Result comic(String id) throws Exception {
        List<LastUpdateCartoonListRecord.Result> found = new ArrayList<>();
        // The error callback does nothing, so a failed request leaves found empty and the wait
        // below keeps polling.
        RequestManager.request(new ApiRequest<>(false, LastUpdateCartoonListRecord.Input.buildInput("20", "0"),
                (LastUpdateCartoonListRecord r) -> found.addAll(r.result), e -> { }));
        waitFor(() -> !found.isEmpty());
        for (LastUpdateCartoonListRecord.Result r : found)
            if (id.equals(r.id))
                return r;
        // The comic must be in the list this request returns; otherwise the test fails here.
        throw new AssertionError("comic " + id + " is not in the list");
    }

    /** Opens the reader on comic 1: at its saved place (chapter null) or on the given chapter. */
    private static CartoonReadActivity read(String chapterId, int chapterNumber) throws Exception {
        return reader(chapterId, chapterNumber).get();
    }

    private static ActivityController<CartoonReadActivity> reader(String chapterId, int chapterNumber) throws Exception {
        // A null chapter sends type "1" (open at the saved place); any chapter sends "0". size "5"
        // matches comic 1's five chapters.
        Intent intent = new Intent(BaseApplication.getContext(), CartoonReadActivity.class)
                .putExtra("type", chapterId == null ? "1" : "0")
                .putExtra("cartoonId", "1").putExtra("size", "5").putExtra("name", "Star Chaser")
                .putExtra("articleId", chapterId).putExtra("currentIndex", String.valueOf(chapterNumber))
                .putExtra("titleName", "").putExtra("result", comic("1"));
        return Robolectric.buildActivity(CartoonReadActivity.class, intent).setup();
    }

    /** Logs the seed user in as the app keeps a session, with the coin total it last heard of. */
    private void logIn(String loginName, int coins) {
        // The token and user id of the named seeded user, as a stored session has them.
        SharedPrefs.put("access_token", server.user(loginName).accessToken);
        SharedPrefs.put("login_userId", server.user(loginName).userId);
        // The coin total the app shows until the server reports a new one.
        SharedPrefs.put("total_jifen", coins);
    }

    private static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with this message when the screen started nothing.
        assertNotNull("no screen was opened", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static boolean shows(Activity activity, String text) {
        // Searches the whole window from the decor view down.
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        // A depth-first search that matches when any TextView's text contains the string as a
        // substring.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (contains(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }
}
