/*
 * Stand-in for the app's server (the real one can't be had): the state it keeps in memory, read at
 * start from the seed file data/seed.json (on the test class path as standin/seed.json).
 */
package com.garriren.vvdcomic.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in server's whole state: the seed's lists, changed in place by the requests. */
public class StandInData {
	public List<Comic> comics = new ArrayList<>();
	public List<Banner> banners = new ArrayList<>();
	public List<User> users = new ArrayList<>();
	public List<Favorite> favorites = new ArrayList<>();
	public List<Comment> comments = new ArrayList<>();
	public List<Follow> follows = new ArrayList<>();
	public List<Like> likes = new ArrayList<>();
	public Switches switches = new Switches();
	/** Kept as JSON so that their numbers go out as they came in. */
	public JsonArray goods = new JsonArray(), vipGoods = new JsonArray();
	public JsonObject taskConfig = new JsonObject();
	public Map<String, String> appVersion = new LinkedHashMap<>();
	/** What the app sent in: feedback texts and comic requests. */
	public List<Map<String, String>> suggestions = new ArrayList<>();
	/** Sign codes handed out by sign.action, with the user id that confirmed each ("" while open). */
	public Map<String, String> signCodes = new LinkedHashMap<>();
	/** Qiniu upload tokens handed out, and the files uploaded with them, by key. */
	public Set<String> uploadTokens = new LinkedHashSet<>();
	public Map<String, byte[]> uploads = new LinkedHashMap<>();
	/** Activations and pay logs that the maker's SDK reported. */
	public List<String> sdkReports = new ArrayList<>();

	public static class Comic {
		public String id, name, author, label, region, longDesc, lzStatus, updateTime, cover;
		public int vip, hot, day, week, month;
		public boolean adult;
		public List<String> tags = new ArrayList<>();
		public List<Chapter> chapters = new ArrayList<>();

		/** The chapter with this id, or null. */
		public Chapter chapter(String chapterId) {
			for (Chapter c : chapters)
				if (c.id.equals(chapterId))
					return c;
			return null;
		}

		public Chapter last() {
			return chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
		}
	}

	public static class Chapter {
		public String id, name;
		public int pages, price;
	}

	public static class Banner {
		public String id, position, contentId, contentUrl, contentPackage, captureImg, bannerTitle, bannerDesc;
		public int contentType;
	}

	public static class User {
		public String userId, loginName, pwd, nickName, head, email;
		public String sessionId, accessToken, refreshToken;
		public int sex, coins;
		/** Ad-free VIP end (ms) and the pay VIP end carried in the access token (ms). */
		public long noAdVipExpire, vipExpireTime;
		public Set<String> purchases = new LinkedHashSet<>();
		/** The signed days in a row (1-7), the last sign-in day and the first day of the run. */
		public int signCount;
		public String lastSignDate = "", signStartDate = "";
		/** The day the task counts are for, and the times each daily task (share, clickAd, ...) was done. */
		public String taskDay = "";
		public Map<String, Integer> done = new LinkedHashMap<>();
		public boolean hasAppraised, hasThirdLogin;
		/** A third-party account ("fb:123", "wx:union") this user was made for, or null. */
		public String thirdId;
		/** Read progress by comic id: the chapter id last read. */
		public Map<String, String> progress = new LinkedHashMap<>();
	}

	public static class Favorite {
		public int favoriteId, position;
		public String userId, cartoonId, chapterId, chapterTitle;
		/** The chapter count the user has seen; fewer than the comic has means an unread update. */
		public int readCount;
	}

	public static class Comment {
		public int commentId;
		public String cartoonId, userId, commentContent, commentTime, ip;
	}

	public static class Follow {
		public int attentionId;
		public String fromUserId, toUserId;
	}

	public static class Like {
		public String fromUserId, toUserId;
	}

	public static class Switches {
		public int s;
		public JsonArray list = new JsonArray();
	}

	/** Reads the seed from the class path. */
	public static StandInData load() {
		try (InputStream in = StandInData.class.getResourceAsStream("/standin/seed.json")) {
			if (in == null)
				throw new IllegalStateException("standin/seed.json is not on the class path");
			return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), StandInData.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public Comic comic(String id) {
		for (Comic c : comics)
			if (c.id.equals(id))
				return c;
		return null;
	}

	public User userById(String id) {
		for (User u : users)
			if (u.userId.equals(id))
				return u;
		return null;
	}

	public User userByLogin(String loginName) {
		for (User u : users)
			if (loginName.equals(u.loginName))
				return u;
		return null;
	}

	public Favorite favorite(String userId, String cartoonId) {
		for (Favorite f : favorites)
			if (f.userId.equals(userId) && f.cartoonId.equals(cartoonId))
				return f;
		return null;
	}

	public Follow follow(String fromUserId, String toUserId) {
		for (Follow f : follows)
			if (f.fromUserId.equals(fromUserId) && f.toUserId.equals(toUserId))
				return f;
		return null;
	}
}
