/*
 * Supplies built-in cartoon data and helpers for fetching cartoon details and for paging pictures
 * between lists. Sixteen seed cartoons are kept as parallel arrays. seedCartoonDatabase and
 * seedCollectList walk them by one shared index and write records plus a read-position row for
 * each id not yet stored, and isSeedCartoonId checks the same id set. loadCartoonInfo sends an
 * ApiRequest through RequestManager and copies a successful ShouCangRecord into a
 * LastUpdateCartoonListRecord.Result for the callback. hasAdjacentPic and appendAdjacentPics find
 * the current list's edge picture in an adjacent list by URL, then report or copy up to five
 * neighbours.
 */
package com.garriren.vvdcomic.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.CartoonListCallback;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.dao.CollectDao;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.model.record.ShouCangRecord;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.PopupProvider;

import java.util.List;

public final class CartoonSeeder {

    /**
     * Every seed array below has sixteen entries and is read at the same index, so entry i of each
     * array belongs to cartoonIds[i]. The loops run to cartoonIds.length, so adding or removing a
     * seed means editing every array together, or a shorter array is read past its end.
     */
    private static final String[] cartoonIds = {
            "39316", "38663", "37952", "38053",
            "38016", "39016", "38269", "38295",
            "42530", "38227", "48524", "39775",
            "43804", "57721", "39410", "38487"
    };

    /**
     * Stored as the name of the seeded record and of the collect entry.
     */
    private static final String[] cartoonNames = {
            "Blue Lock", "Metropolitan System", "Tales of Demons and Gods",
            "Solo Leveling", "Iron Ladies", "Hunter Age",
            "Why are you here Sensei!?", "Everlasting God of Sword",
            "Player Reborn", "Apotheosis", "JoJo's Bizarre Adventure",
            "Gintama", "Bleach", "Naruto", "Attack on Titan", "One Piece"
    };

    /**
     * seedCartoonDatabase stores these URLs as written, while seedCollectList passes them through
     * RouteUtil.stripDomain first.
     */
    private static final String[] coverUrls = {
            "http://data.999manhua.com/68609de30ee141d7b486a0567dad6638.jpg",
            "http://data.999manhua.com/59a069b83b394b66b8e031c5ad2bf167.jpg",
            "http://data.999manhua.com/3784dc7ff8ec4afa9496f342935e241e.jpg",
            "http://data.999manhua.com/3825e5e9b1d74255ae8d19887b4dabdf.jpg",
            "http://data.999manhua.com/7021a9c2ac0442d89704e6b4a20a34a1.jpg",
            "http://data.999manhua.com/9f86cf2e495c4a07a9c505db18c304ca.jpg",
            "http://data.999manhua.com/cb5728001ad44c6fa8e953f2de0bbe50.jpg",
            "http://data.999manhua.com/fb7a7f1947eb48518c3c775c9e208ba6.jpg",
            "http://data.999manhua.com/f0913bb99b024c639fb8c0e631227763.jpg",
            "http://data.999manhua.com/841cf0b960604b9eada7f464a48606d9.jpg",
            "http://data.999manhua.com/b37b754fbbfd4898a0e1fa6a49c65c04.jpg",
            "http://data.999manhua.com/e4274f1027c04cfe9038061e45e0a307.jpg",
            "http://data.999manhua.com/a9735137348749f68e2a6558c62d2045.jpg",
            "http://data.999manhua.com/34c550d362584061baa2827a2ddcf877.jpg",
            "http://data.999manhua.com/d6bd67abbf8f478cb19da2d65b68cdee.jpg",
            "http://data.999manhua.com/2ede5b45d3884ff9984c7baaa36f7cb9.jpg"
    };

    /**
     * Copied into the seeded record only; the collect entry gets no author.
     */
    private static final String[] authorNames = {
            "Muneyuki Kaneshiro", "Tu Jun",
            "Mad Snail", "Sung-Lak Jang",
            "Iron Scales Group", "Man Wang",
            "Soborou", "Meng Bai", "Meng Xiao Hua",
            "Ranzai studio", "Araki Hirohiko",
            "Sorachi Hideaki", "Kubo Tite", "Kishimoto Masashi",
            "Isayama Hajime", "Oda Eiichiro"
    };

    /**
     * Stored in the label field of the seeded record.
     */
    private static final String[] genres = {
            "Action", "Action", "Action", "Action",
            "Action", "Adventure", "Adult", "Action",
            "Action", "Action", "Action", "Action",
            "Action", "Action", "Action", "Action"
    };

    /**
     * Stored unchanged as longDesc, inline markup included, and serialized with the rest of the
     * record by Gson.
     */
    private static final String[] synopses = {
            "The story begins with Japan's elimination from the 2018 FIFA World Cup, which prompts the Japanese Football Union to start a programme scouting high school players who will begin training in preparation for the 2022 Cup. Isagi Youichi, a forward, receives an invitation to this programme soon after his team loses the chance to go to Nationals because he passed to his less-skilled teammate \u2014who missed\u2014 without trying to make the game-changing goal by himself.<br><br>Their coach will be Ego Jinpachi, who intends to \u201cdestroy Japanese loser football\u201d by introducing a radical new training regimen: isolate 300 young strikers in a prison-like institution called \u201cBlue Lock\u201d and put them through rigorous training aimed at creating \u201cthe world's greatest egotist striker.\u201d",
            "Metropolitan System summary is updating. Come visit MangaNelo.com sometime to read the latest chapter of Metropolitan System. If you have any question about this manga, Please don't hesitate to contact us or translate team. Hope you enjoy it.",
            "Nie Li, one of the strongest Demon Spiritist in his past life standing at the pinnacle of the martial world , however he lost his life during the battle with Sage Emperor and the six deity ranked beast, his soul was then reborn back in time back to when he is still 13. Although he\u2019s the weakest in his class with the lowest talent at only Red soul realm, with the aid of the vast knowledge which he accumulated in his previous life, he trained faster then anyone. Trying to protect the city which in the coming future was being assaulted by beast and ended up being destroyed as well as protecting his lover, friends and family who died by the beast assault. and to destroy the Sacred family whom abandon their duty and betrayed the city in his past life.",
            "10 years ago, after \u201cthe Gate\u201d that connected the real world with the monster world opened, some of the ordinary, everyday people received the power to hunt monsters within the Gate. They are known as \\\"Hunters\\\". However, not all Hunters are powerful. My name is Sung Jin-Woo, an E-rank Hunter. I'm someone who has to risk his life in the lowliest of dungeons, the \\\"World's Weakest\\\". Having no skills whatsoever to display, I barely earned the required money by fighting in low-leveled dungeons\u2026 at least until I found a hidden dungeon with the hardest difficulty within the D-rank dungeons! In the end, as I was accepting death, I suddenly received a strange power, a quest log that only I could see, a secret to leveling up that only I know about! If I trained in accordance with my quests and hunted monsters, my level would rise. Changing from the weakest Hunter to the strongest S-rank Hunter!",
            "University graduate Mu Siyun sent his resume to the star fleet on a whim and somehow became the Fleet Admiral! Ths is the story about an admiral with a harem of 3000 female soldiers conquering the universe\u2026",
            "A naive youngster, ignorant of the tragedy that happened 16 years ago, travels with the sworn enemy of his tribe; a Princess out on an excursion, due to the internal conflicts within the royal family, has to risk her life and survive in the mountains; A prodigy carrying the hopes of the entire tribe, at this very moment, doesn\u2019t have much time left in this world\u2026 The 3 of them meet in a world fraught with dangers, will they be able to free themselves from their accursed fate?",
            "17-year-old Ichirou Satou is an average guy who always happens to find himself in a perverted situation with his teacher, Kana Kojima. Follow this erotic love comedy about their mishaps and how Ichirou and Kana choose to handle them. Why are you here Sensei starts with chapter 5, after Soborou decided to continue her one-shot series Golden Times. I've also uploaded 4 chapters (chapter 1 - 4) from Golden Times to this series. Hope you enjoy it!!",
            "He stood at the pinnacle of the world. Surpassing all since birth in the art of the sword. But fate has left him crippled moments before reaching the apex. But the story continues and the legend will rise again",
            "Wan Jia was betrayed by one of his own teammates in the virtual reality game, \\\"King of Gamers\\\" (KOG) and lost his qualification. However, In his final moments before being removed from the game, he was transported back one year earlier to the day that \\\"King of Gamers\\\" launched. Already a master of the game and possessing in-depth knowledge of the content of the game, Wan Jia orchestrates his return to the \\\"King of Gamers\\\" to not only to punish the traitorous teammate, but also achieve victory!",
            "Apotheosis - elevation to the status of a god. Luo Zheng, now a humble slave was born as the eldest son of a wealthy family. Due to his family's decline, the kidnapping of his sister by a powerful force, he can now only be stepped upon by others. However, heaven never seals off all exits. An ancient book left by his father reveals a secret divine technique, giving the reader immense power! But what is behind this power? This is a contest against fate.",
            "Parts I to V: (Volumes 001 to 063) An epic horror-action-adventure! Once there was a mighty bloodline of heroes: the Joestars. In the 1880s, Englishman Jonathan Joestar gave his life to defeat Dio, a megalomaniacal vampire. Now, 100 years later, Dio is back, and Jonathan's descendants must travel to Egypt to destroy their ancestral enemy once and for all. On one side: Joseph Joestar and Jotaro Kujo (\\\"JoJo\\\" for short)...a globetrotting martial artist and his delinquent Japanese-English grandson. On the other side: a vampire and an army of murderers possessed by evil spirits",
            "Sakata Gintoki is a samurai living in an era when samurai are no longer needed. To add to his troubles, oppressive aliens have moved in to invade. Gintoki lives with Kagura and Shinpachi, taking on odd jobs to make the world a better place... and to pay their rent.",
            "The Exciting and Exquisite Bleach Manga  Bleach Manga is a Japanese Manga series that is illustrated and writer by Tite Kubo. Bleach has over two hundred series in which most of the series have evolved into anime series and it follows the adventures of Ichigo Kurosaki. Kurosaki is a soul reaper commonly known as Shinigami in Japan and he gained powers from Rukia Kuchiki. ",
            "Read Naruto Manga Online   Naruto is a manga series from Japan. It's about the story of a young ninja who wants to become the strongest leader in his village. The series were produced by Masashi Kishimoto and in 1997 were published. Later this manga was adapted into a TV anime. This studio also has developed 10 movies as well as a number of video animations. You can read Naruto manga online, which until today has sold over 220 copies around the world (except from Japan in 35 more countries), making it the 3rd best selling series of manga in history.  Main character in Naruto Manga The Story When he was a child, Naruto was isolated from its community. The people in the village treated him as he was Nine-Tails itself and don't want him. None in the village had the right to mention the Nine-Tails, in order to prevent Naruto from finding the truth. But 12 years later, he finds out the truth from ninja Mizuki, ",
            "The Best Attack On Titan Manga Review Attack on Titan Manga is a series created by Hajime Isayama. The series is based on a fictional story of humanity\u2019s last stand against man-eating giant crcity between the first two walls, then killed and ate people living there.  Eren Jaeger, a ten-year-old boy who had witnessed his own mother perish in the hands of the titans, vowed to avenge his mother\u2019s death against the titans and wipe the giant creatures out completely. The boy joined Training Corps, which trained people who were ready to join the war against titans, and five years later he fights his first battle against the titans. The narrat...",
            "Where To Read One Piece Manga Online If you\u2019re a fan of anime and manga, then you definitely know One Piece. It\u2019s a Japanese manga series by Eiichiro Oda, a world-renowned manga writer and illustrator. It was released nearly two decades ago back in July of 1997. Since then, the manga has been adapted into an anime series and OVA. There have also been numerous One Piece animated feature films and television specials. One Piece merchandise is also some of the best-selling items in all of anime.  Main characters in One Piece manga One Piece follows the adventurous and funny story of Monkey D. Luffy. As a boy, Luffy has always wanted to be the Pirate King. His body obtained the properties of rubber after eating a Devil Fruit. Together with a diverse crew of wannabe pirates, Luffy sets out on the ocean in an attempt to find the world\u2019s ultimate treasure, One Piece. When talking about the most succ"
    };

    /**
     * Passed to the read-position row both as an int and as its decimal string, and to the collect
     * entry.
     */
    private static final int[] pageCounts = {
            13, 148, 242, 89, 292, 239, 60, 93,
            74, 351, 451, 704, 687, 701, 122, 958
    };

    /**
     * Stored as articleName in the seeded record and passed to the collect entry.
     */
    private static final String[] chapterLabels = {
            "2Cha", "1Cha", "Chapt", "Chapt",
            "Chapt", "Chapt", "6Cha", "Chapt",
            "Chapt", "Chapt", "66Ch", "77Ch",
            "Chapt", "Chapt", "30Ch", "Chapt"
    };

    /**
     * Shows the same centered toast text from the fangwenshibai string resource for any failure.
     */
    private static void showVolleyError(final Context context, VolleyError error) {
        PopupProvider.showToastCentered(context.getResources().getString(R.string.fangwenshibai));
    }

    /**
     * A site of 1 builds input with ShouCangRecord.InputHW and routes results to
     * handleCartoonInfoHw and reportVolleyError. Any other value uses ShouCangRecord.Input with
     * handleCartoonInfo and showVolleyError. The callback runs only on success: a network error
     * shows a toast, and a response without code 1000 is dropped silently.
     */
    public static void loadCartoonInfo(final Context context, String id, int site, final CartoonListCallback callback) {

        RequestManager.request(1 == site
                ? new ApiRequest<>(false, ShouCangRecord.InputHW.buildInput(id),
                        response -> handleCartoonInfoHw(callback, response),
                        error -> reportVolleyError(context, error))
                : new ApiRequest<>(false, ShouCangRecord.Input.buildInput(id),
                        response -> handleCartoonInfo(callback, response),
                        error -> showVolleyError(context, error)));
    }

    /**
     * Only a non-null response with code 1000 reaches the callback. Ten fields are copied one to
     * one into a fresh Result, so a Result field not listed here keeps its default value.
     */
    private static void handleCartoonInfo(CartoonListCallback callback, ShouCangRecord response) {
        if (response != null
                && 1000 == response.code) {

            LastUpdateCartoonListRecord.Result result = new LastUpdateCartoonListRecord.Result();

            result.imgUrl = response.imgUrl;
            result.author = response.author;
            result.longDesc = response.longDesc;

            result.id = response.id;
            result.updateTime = response.updateTime;
            result.name = response.name;
            result.articleName = response.articleName;
            result.lzStatus = response.lzStatus;
            result.label = response.label;
            result.vip = response.vip;

            callback.onCartoonListResult(result);
        }
    }

    /**
     * A cartoon is written only when rackDao.findById returns null, so a rerun adds just the
     * missing seeds. For index 0 this stores id 39316, the Result serialized to JSON by Gson and a
     * timestamp string from the current time. It also adds a read-position row whose page-count
     * arguments are 13 and "13".
     */
    public static void seedCartoonDatabase(RackDao rackDao, ReadPositionDao readPositionDao) {
        for (int i = 0; i < cartoonIds.length; i++) {
            LastUpdateCartoonListRecord.Result model = new LastUpdateCartoonListRecord.Result();
            model.id = cartoonIds[i];
            model.name = cartoonNames[i];
            model.imgUrl = coverUrls[i];
            model.author = authorNames[i];
            model.label = genres[i];
            model.longDesc = synopses[i];
            // Every seed gets the same fixed lzStatus and an empty updateTime instead of server
            // values.
            model.lzStatus = "1";
            model.articleName = chapterLabels[i];
            model.updateTime = "";

            // The read-position insert sits inside the same check, so it happens only for a newly
            // added rack entry. An id already on the rack keeps its existing reading state.
            if (null == rackDao.findById(model.id)) {
                rackDao.insert(new RackBean(model.id, GsonHolder.getGson().toJson(model), System.currentTimeMillis() + ""));
                readPositionDao.insert(new CartoonPicItem(model.id, "", "", "", pageCounts[i], 1, 1, pageCounts[i] + "", 0));
            }
        }
    }

    /**
     * Works like seedCartoonDatabase for the collect list, keyed on collectDao.get returning null.
     * Both methods insert a read-position row for each new id, so running both for one id calls
     * readPositionDao.insert twice; the effect of that depends on ReadPositionDao.
     */
    public static void seedCollectList(CollectDao collectDao, ReadPositionDao readPositionDao) {
        for (int i = 0; i < cartoonIds.length; i++) {
            if (null == collectDao.get(cartoonIds[i])) {
                collectDao.add(new CollectListRecord.Result(cartoonIds[i], cartoonNames[i],
                        RouteUtil.stripDomain(coverUrls[i]), chapterLabels[i], pageCounts[i], 0));
                readPositionDao.insert(new CartoonPicItem(cartoonIds[i], "", "", "", pageCounts[i], 1, 1, pageCounts[i] + "", 0));
            }
        }
    }

    /**
     * Scans all sixteen ids without stopping at a match and returns true if any of them equals id.
     * id must be non-null, because id.equals is called on it directly.
     */
    public static boolean isSeedCartoonId(String id) {
        boolean isSeed = false;
        for (int i = 0; i < cartoonIds.length; i++) {
            if (id.equals(cartoonIds[i])) {
                isSeed = true;
            }
        }
        return isSeed;
    }

    /**
     * Tells whether appendAdjacentPics would add anything for a non-empty current list; null or
     * empty lists give false. With hasAdjacent true it looks up the current last URL and needs a
     * match before the final index. With false it looks up the first URL and needs a match after
     * index 0. Example: for adjacent URLs a, b, c, a current list ending in b matches at 1, and 1
     * < 2 gives true; ending in c gives false.
     */
    public static boolean hasAdjacentPic(List<CartoonPicItem> adjacentPicList, List<CartoonPicItem> currentPicList, boolean hasAdjacent) {

        if (null != adjacentPicList && null != currentPicList
                && adjacentPicList.size() > 0 && currentPicList.size() > 0) {
            if (hasAdjacent) {

                // equals is called on the current list's URL, so that URL must not be null. Every
                // matching index is tried, so a later duplicate can still qualify.
                String currentLastPicUrl = currentPicList.get(currentPicList.size() - 1).currentPicUrl;
                for (int i = 0; i < adjacentPicList.size(); i++) {
                    String picUrl = adjacentPicList.get(i).currentPicUrl;
                    if (currentLastPicUrl.equals(picUrl)) {
                        if (adjacentPicList.size() - 1 > i) {
                            return true;
                        }
                    }
                }
            } else {

                String currentFirstPicUrl = currentPicList.get(0).currentPicUrl;
                for (int i = 0; i < adjacentPicList.size(); i++) {
                    String picUrl = adjacentPicList.get(i).currentPicUrl;
                    if (currentFirstPicUrl.equals(picUrl)) {
                        if (i > 0) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    // Adds at most 5 pictures from adjacentPicList to currentPicList per call.
    public static List<CartoonPicItem> appendAdjacentPics(List<CartoonPicItem> adjacentPicList, List<CartoonPicItem> currentPicList, boolean hasAdjacent) {

        // Returns null here and also at the end when no usable match is found. Otherwise the same
        // currentPicList instance comes back, changed in place, so callers must check for null
        // first.
        if (null == adjacentPicList || null == currentPicList || adjacentPicList.size() <= 0) {
            return null;
        } else if (currentPicList.size() <= 0) {
            if (adjacentPicList.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    currentPicList.add(adjacentPicList.get(i));
                }
            } else {
                currentPicList.addAll(adjacentPicList);
            }
            return currentPicList;
        }

        if (hasAdjacent) {

            // Forward paging appends the pictures that follow the current last picture. Example: a
            // twelve-item adjacent list matched at index 3 starts j at 4 and appends items 4 to 8,
            // stopping when k reaches 5. A match at index 9 appends only 10 and 11, because j
            // reaches the end of the list.
            String currentLastPicUrl = currentPicList.get(currentPicList.size() - 1).currentPicUrl;
            for (int i = 0; i < adjacentPicList.size(); i++) {
                String picUrl = adjacentPicList.get(i).currentPicUrl;
                // A match at the final index has nothing after it, so the loop keeps looking for a
                // later occurrence instead of returning.
                if (currentLastPicUrl.equals(picUrl)) {
                    if (adjacentPicList.size() - 1 > i) {
                        for (int j = ++i, k = 0; j < adjacentPicList.size() && k < 5; j++) {
                            CartoonPicItem picModel = adjacentPicList.get(j);
                            currentPicList.add(picModel);

                            k++;
                        }
                        return currentPicList;
                    }
                }
            }
        } else {

            // Backward paging prepends up to five pictures that come before the current first
            // picture.
            String currentFirstPicUrl = currentPicList.get(0).currentPicUrl;
            for (int i = 0; i < adjacentPicList.size(); i++) {
                String picUrl = adjacentPicList.get(i).currentPicUrl;
                if (currentFirstPicUrl.equals(picUrl)) {
                    if (i > 0) {
                        // Walking j downward and inserting each item at position 0 keeps the
                        // adjacent list's order. Example: a match at index 7 inserts 6, then 5,
                        // down to 2, leaving 2, 3, 4, 5, 6 ahead of the old first picture. A match
                        // at index 2 adds only 1 and 0.
                        for (int j = --i, k = 0; j >= 0 && k < 5; j--) {
                            CartoonPicItem picModel = adjacentPicList.get(j);
                            currentPicList.add(0, picModel);

                            k++;
                        }
                        return currentPicList;
                    }
                }
            }
        }

        // Reached when the edge URL is missing from the adjacent list, or matches only where
        // nothing lies beyond it; currentPicList is then left unchanged.
        return null;
    }

    /**
     * Shows the same toast as showVolleyError, for the site 1 request.
     */
    private static void reportVolleyError(final Context context, VolleyError error) {
        PopupProvider.showToastCentered(context.getResources().getString(R.string.fangwenshibai));
    }

    /**
     * Makes the same code 1000 check and field copy as handleCartoonInfo, for responses to the
     * site 1 request.
     */
    private static void handleCartoonInfoHw(CartoonListCallback callback, ShouCangRecord response) {
        if (response != null
                && 1000 == response.code) {

            LastUpdateCartoonListRecord.Result result = new LastUpdateCartoonListRecord.Result();

            result.imgUrl = response.imgUrl;
            result.author = response.author;
            result.longDesc = response.longDesc;

            result.id = response.id;
            result.updateTime = response.updateTime;
            result.name = response.name;
            result.articleName = response.articleName;
            result.lzStatus = response.lzStatus;
            result.label = response.label;
            result.vip = response.vip;

            callback.onCartoonListResult(result);
        }
    }
}
