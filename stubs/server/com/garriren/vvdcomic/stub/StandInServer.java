/*
 * Stand-in for the app's server (the real one can't be had), on the JDK's com.sun.net.httpserver.
 * It answers the paths that the app's record classes name, under "/client/" and the pay, update,
 * push, sign, WeChat and SDK hosts' paths, from state kept in memory (StandInData, seeded from
 * data/seed.json). Start it in-process on a loopback port and point the app at it with
 * -Dvvdcomic.server=<address()>.
 */
package com.garriren.vvdcomic.stub;

import com.garriren.vvdcomic.stub.StandInData.Banner;
import com.garriren.vvdcomic.stub.StandInData.Chapter;
import com.garriren.vvdcomic.stub.StandInData.Comic;
import com.garriren.vvdcomic.stub.StandInData.Comment;
import com.garriren.vvdcomic.stub.StandInData.Favorite;
import com.garriren.vvdcomic.stub.StandInData.Follow;
import com.garriren.vvdcomic.stub.StandInData.Like;
import com.garriren.vvdcomic.stub.StandInData.User;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

public class StandInServer implements TestRule {
	static final int OK = 1000, NO_DATA = 1001, BAD_PARAMS = 3000, NO_TOKEN = 3006, BAD_TOKEN = 3007,
			NO_ACCOUNT = 3008, BAD_PASSWORD = 3009, REFUSED = 4000, EMAIL_USED = 3000;
	static final ZoneId ZONE = ZoneId.of("GMT+8");
	/** The path that the 18+ route's domain adds: its requests come to the same port under it. */
	static final String ADULT_ROUTE = "/18";

	private final HttpServer http;
	private final StandInData data = StandInData.load();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();

	/** One request: its path, its parameters (query and form) and the user its headers name. */
	static class Req {
		String path;
		Map<String, String> params = new LinkedHashMap<>();
		String accessToken, sessionId;
		/** Asked of the second server, the 18+ route (area 1), whose domain ends in "/18". */
		boolean adultRoute;

		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}
	}

	private StandInServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
	}

	/** Starts a stand-in with the seed state on an ephemeral loopback port. */
	public static StandInServer start() {
		try {
			StandInServer server = new StandInServer();
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** As a test's rule: a stand-in started for each test, with the app's server setting pointed at it. */
	public static StandInServer rule() {
		try {
			return new StandInServer();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Statement apply(Statement test, Description description) {
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				http.start();
				System.setProperty(BaseInput.SERVER_PROPERTY, address());
				try {
					test.evaluate();
				} finally {
					stop();
					System.clearProperty(BaseInput.SERVER_PROPERTY);
				}
			}
		};
	}

	/** "http://127.0.0.1:PORT": the value for -Dvvdcomic.server. */
	public String address() {
		return "http://" + domain();
	}

	/** "127.0.0.1:PORT": the route list's domain. */
	public String domain() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	// ---- accessors for tests ----

	/** The whole live state; read or change it while no request runs. */
	public StandInData data() {
		return data;
	}

	public synchronized User user(String loginName) {
		return data.userByLogin(loginName);
	}

	public synchronized User userById(String userId) {
		return data.userById(userId);
	}

	/** The user that this session id or access token names, or null. */
	public synchronized User userBySession(String sessionOrToken) {
		for (User u : data.users)
			if (sessionOrToken.equals(u.sessionId) || sessionOrToken.equals(u.accessToken))
				return u;
		return null;
	}

	public synchronized List<String> favoriteIds(String userId) {
		return data.favorites.stream().filter(f -> f.userId.equals(userId)).map(f -> f.cartoonId)
				.collect(Collectors.toList());
	}

	public synchronized List<Comment> comments(String cartoonId) {
		return data.comments.stream().filter(c -> c.cartoonId.equals(cartoonId)).collect(Collectors.toList());
	}

	public synchronized boolean follows(String fromUserId, String toUserId) {
		return data.follow(fromUserId, toUserId) != null;
	}

	public synchronized boolean likes(String fromUserId, String toUserId) {
		return data.likes.stream().anyMatch(l -> l.fromUserId.equals(fromUserId) && l.toUserId.equals(toUserId));
	}

	public synchronized List<Map<String, String>> suggestions() {
		return new ArrayList<>(data.suggestions);
	}

	public synchronized List<String> sdkReports() {
		return new ArrayList<>(data.sdkReports);
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			Req req = new Req();
			req.path = ex.getRequestURI().getRawPath();
			if (req.path.startsWith(ADULT_ROUTE + "/")) {
				req.adultRoute = true;
				req.path = req.path.substring(ADULT_ROUTE.length());
			}
			parseForm(ex.getRequestURI().getRawQuery(), req.params);
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			try (InputStream in = ex.getRequestBody()) {
				byte[] body = in.readAllBytes();
				if (type.startsWith("multipart/form-data"))
					req.params.putAll(multipart(new String(body, StandardCharsets.ISO_8859_1), type));
				else
					parseForm(new String(body, StandardCharsets.UTF_8), req.params);
			}
			req.accessToken = ex.getRequestHeaders().getFirst("access_token");
			req.sessionId = ex.getRequestHeaders().getFirst("sessionId");
			if (req.path.startsWith("/img/")) {
				sendImage(ex, req.path.substring(5));
				return;
			}
			if (req.path.startsWith("/download/")) {
				sendDownload(ex, req.path.substring(10));
				return;
			}
			Object reply;
			synchronized (this) {
				reply = req.path.equals("/") && req.params.containsKey("file") ? upload(req) : dispatch(req);
			}
			ex.getResponseHeaders().set("X-Reqid", hex(8)); // Qiniu's SDK takes a reply with one as its server's
			if (reply == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String body = reply instanceof String ? (String) reply : gson.toJson(reply);
			send(ex, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void parseForm(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty())
			return;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				into.put(key, value); // WeChat's queries are joined unencoded: keep them as they came
			}
		}
	}

	/** The parts of a multipart body by name, each as ISO-8859-1 text (so a file keeps its bytes). */
	private static Map<String, String> multipart(String body, String type) {
		Map<String, String> parts = new LinkedHashMap<>();
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0)
				continue;
			String value = part.substring(head + 4);
			parts.put(part.substring(0, head).replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1"),
					value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
		}
		return parts;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The placeholder PNG of that name; a page ("page-...-N.png") gets page1/page2 by N. */
	private void sendImage(HttpExchange ex, String name) throws IOException {
		byte[] uploaded;
		synchronized (this) {
			uploaded = data.uploads.get(name);
		}
		if (uploaded != null) {
			send(ex, 200, "image/" + name.replaceAll(".*\\.", ""), uploaded);
			return;
		}
		InputStream in = getClass().getResourceAsStream("/standin/img/" + name);
		if (in == null && name.matches("page-.*-\\d+\\.png")) {
			int n = Integer.parseInt(name.replaceAll(".*-(\\d+)\\.png$", "$1"));
			in = getClass().getResourceAsStream("/standin/img/page" + (1 + n % 2) + ".png");
		}
		if (in == null) {
			send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
			return;
		}
		try (InputStream img = in) {
			send(ex, 200, "image/png", img.readAllBytes());
		}
	}

	/** A file of data/download (the update's APK that the seed's appVersion names). */
	private void sendDownload(HttpExchange ex, String name) throws IOException {
		try (InputStream in = getClass().getResourceAsStream("/standin/download/" + name)) {
			if (in == null)
				send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
			else
				send(ex, 200, "application/vnd.android.package-archive", in.readAllBytes());
		}
	}

	// ---- dispatch ----

	private Object dispatch(Req q) {
		String path = q.path;
		if (path.startsWith("/client/"))
			return api(path.substring("/client/".length()), q);
		switch (path) {
		case "/paypal/token":
			return r(0, "desc", "ok", "token", "sandbox-" + hex(8));
		case "/paypal/dmPay":
			// a billing stand-in: the nonce is taken, the goods stay unpaid
			return r(q.p("clientNonce").isEmpty() ? 1 : 2, "desc", "unpaid: the stand-in takes no payments");
		case "/goods/list":
			return r(0, "desc", "ok", "goods", data.goods);
		case "/google/verify":
			return googleVerify(q);
		case "/fcm/operateTopic":
			return r(OK, "s", 1, "info", "ok", "result",
					map("errInfo", "", "allFail", false, "failOperateResults", "", "allSuccess", true));
		case "/appInfo/api/getAppVersion.do":
			return appVersion(q);
		case "/upload/app/sign/sign.action":
			return q.params.containsKey("sign") ? hasSigned(q) : signCode();
		case "/sns/oauth2/access_token":
			return wxToken(q);
		case "/sns/auth":
			return wxAuth(q);
		case "/sns/userinfo":
			return wxUserInfo(q);
		case "/active!commitActiveEn":
		case "/pay!payLogUploadEn":
			data.sdkReports.add(path.substring(1) + "?" + q.params);
			return r(OK, "info", "ok", "time", now());
		default:
			return null;
		}
	}

	private Object api(String end, Req q) {
		switch (end) {
		case "getRouteDomain.do":
			return routes(q);
		case "user/appRegister":
		case "user/cliPwdRegister":
			return register(q);
		case "user/appLogin":
			return login(q);
		case "user/refreshToken":
			return refresh(q);
		case "user/loginByFaceBook":
			return thirdLogin("fb", q.p("account"), q);
		case "user/loginByGoogle":
			return thirdLogin("google", q.p("sub"), q);
		case "user/loginByLine":
			return thirdLogin("line", q.p("userId"), q);
		case "user/loginByTwitter":
			return thirdLogin("twitter", q.p("account"), q);
		case "userinfo/detail":
			return userDetail(q);
		case "userinfo/updateUserInfo":
			return updateUser(q);
		case "getCartoonCapterList":
			return chapterList(q);
		case "chapter/catalog":
			return catalog(q);
		case "chapter/turn":
			return turn(q);
		case "chapter/purchase":
			return purchase(q);
		case "chapter/userCoin":
			return userCoin(q);
		case "favorite/op":
			return favoriteOp(q);
		case "favorite/delBath":
			return favoriteDelete(q);
		case "favorite/read":
			return favoriteRead(q);
		case "favorite/listCtIds":
			return favoriteIds(q);
		case "favorite/cartoonDetail":
			return comicDetail(q.p("id"));
		case "favorite/updateReadProgress":
			return readProgress(q);
		case "comment/list":
			return commentList(q);
		case "comment/add":
			return commentAdd(q);
		case "good/operate":
			return like(q);
		case "good/listUserIds":
			return likedIds(q);
		case "attention/listFromUser":
			return followed(q, q.p("counts"));
		case "searchFilter":
			return search(q);
		case "getLabelList":
			return labels();
		case "getCartoonListByClassifyWithOutOrderIndex":
			return classify(q);
		case "task/taskProgress":
			return taskProgress(q);
		case "task/sign":
			return sign(q);
		case "task/shareApp":
			return task(q, "share");
		case "task/clickAd":
			return task(q, "clickAd");
		case "task/watchAd":
			return task(q, "watchAd");
		case "task/watchVideo":
			return task(q, "watchVideo");
		case "advip/listgoods":
			return r(OK, "info", "ok", "adVipTariff", data.vipGoods);
		case "userAdvice/add":
			return suggestion(q, "content", "advice");
		case "produceComplete/add":
			return suggestion(q, "bookName", "request");
		case "qiniu/uploadToken":
			return r(OK, "info", "ok", "result", uploadToken());
		case "user/thirdLogin":
			return thirdRelogin(q);
		case "switch/list":
			return map("s", data.switches.s, "list", data.switches.list);
		case "banner/list":
			return banners(q);
		case "cartoon/lastUpdate":
			return list(page(comics(c -> c.adult == q.adultRoute, Comparator.comparing((Comic c) -> c.updateTime).reversed()),
					q.p("start"), q.p("size")));
		case "cartoon/listByTag":
			return byTag(q);
		case "cartoon/hotOrNew":
			return hotOrNew(q);
		case "cartoon/column":
			return column(q);
		case "favorite/list":
			return favoriteList(q);
		case "favorite/listByUser":
			return userFavoriteList(q);
		case "favorite/listUsers":
			return comicUsers(q);
		case "favorite/updateInfo":
			return updateInfo(q);
		case "attention/listToUser":
			return fansList(q);
		case "attention/op":
			return follow(q);
		case "attention/listUserIds":
			return followedIds(q);
		case "advip/exchange":
			return exchangeVip(q);
		case "task/appraise":
			return appraise(q);
		case "qiniu/tokenAndBucket":
			return r(OK, "info", "ok", "bucket", "heads", "token", uploadToken());
		default:
			return null;
		}
	}

	// ---- users and sessions ----

	private Object routes(Req q) {
		List<Object> routes = new ArrayList<>();
		String[] names = { "Line A", "Line 18", "Line B" };
		// Line B reaches this server by another name, so that a picked line can be told apart.
		String[] domains = { domain(), domain() + ADULT_ROUTE, "localhost:" + http.getAddress().getPort() };
		for (int area = 0; area < 3; area++)
			routes.add(map("routeName", names[area], "domain", domains[area], "defaultRoute", true, "routeArea", area));
		return r(OK, "appId", q.p("appId"), "routes", routes);
	}

	private Object register(Req q) {
		String name = q.p("loginName"), pwd = q.p("pwd");
		if (name.isEmpty() || pwd.isEmpty())
			return r(BAD_PARAMS, "info", "loginName and pwd are required");
		// The e-mail form (with its email) reads 3000 as the address in use, the device's 4000 as registered.
		if (data.userByLogin(name) != null)
			return r(q.params.containsKey("email") ? EMAIL_USED : REFUSED, "info", "the user exists");
		User u = newUser(name, pwd, q.params.getOrDefault("nickName", name));
		u.email = q.p("email");
		return session(u, "registered");
	}

	private Object login(Req q) {
		String name = q.p("loginName"), pwd = q.p("pwd");
		if (name.isEmpty() || pwd.isEmpty())
			return r(BAD_PARAMS, "info", "loginName and pwd are required");
		User u = data.userByLogin(name);
		if (u == null)
			return r(NO_ACCOUNT, "info", "no such account");
		if (!u.pwd.equals(pwd))
			return r(BAD_PASSWORD, "info", "wrong password");
		newTokens(u);
		return session(u, "logged in");
	}

	private Object refresh(Req q) {
		if (q.p("refreshToken").isEmpty())
			return r(BAD_PARAMS, "info", "refreshToken is required");
		for (User u : data.users)
			if (q.p("refreshToken").equals(u.refreshToken)) {
				u.accessToken = accessToken(u);
				u.refreshToken = "refresh-" + hex(12);
				return r(OK, "info", "ok", "userId", u.userId, "accessToken", u.accessToken, "refreshToken",
						u.refreshToken);
			}
		return r(BAD_TOKEN, "info", "refresh token unknown");
	}

	/** A Facebook/Google/Line/Twitter sign-in: the user made for that account, made now if new. */
	private Object thirdLogin(String provider, String account, Req q) {
		if (account.isEmpty() || q.p("thirdToken").isEmpty() && !provider.equals("twitter"))
			return r(BAD_PARAMS, "info", "account and thirdToken are required");
		User u = thirdUser(provider + ":" + account, provider + " user");
		newTokens(u);
		return r(OK, "info", "ok", "userId", u.userId, "accessToken", u.accessToken, "refreshToken", u.refreshToken);
	}

	/** QQ ("0") or WeChat ("1") sign-in again: a new session for that account's user. */
	private Object thirdRelogin(Req q) {
		String id = q.p("flag").equals("1") ? "wx:" + q.p("unionId") : "qq:" + q.p("account");
		if (q.p("accessToken").isEmpty() || id.endsWith(":"))
			return r(BAD_PARAMS, "info", "account, accessToken and unionId are required");
		User u = thirdUser(id, q.p("flag").equals("1") ? "WeChat user" : "QQ user");
		u.sessionId = "session-" + hex(12);
		return r(OK, "info", "ok", "result", sessionResult(u));
	}

	/** The user made for a third-party account, made now (with the sign-in coins) if new. */
	private User thirdUser(String thirdId, String nickName) {
		for (User u : data.users)
			if (thirdId.equals(u.thirdId))
				return u;
		User u = newUser(thirdId, hex(8), nickName);
		u.thirdId = thirdId;
		u.hasThirdLogin = true;
		u.coins += cfg("thirdLoginCoin");
		return u;
	}

	private User newUser(String loginName, String pwd, String nickName) {
		User u = new User();
		u.userId = String.valueOf(10001 + data.users.stream().mapToInt(x -> Integer.parseInt(x.userId) - 10000).max().orElse(0));
		u.loginName = loginName;
		u.pwd = pwd;
		u.nickName = nickName;
		u.head = "head";
		newTokens(u);
		data.users.add(u);
		return u;
	}

	private void newTokens(User u) {
		u.sessionId = "session-" + hex(12);
		u.refreshToken = "refresh-" + hex(12);
		u.accessToken = accessToken(u);
	}

	/** "header.payload.signature", the payload Base64 JSON with the user id and vipExpireTime. */
	private String accessToken(User u) {
		Base64.Encoder b64 = Base64.getEncoder();
		String payload = gson.toJson(map("userId", u.userId, "vipExpireTime", u.vipExpireTime, "n", hex(4)));
		// Both parts here use standard Base64 with padding, unlike a JWT, whose parts are URL-safe
		// Base64 without padding, and the third part is random hex that signs nothing; a strict
		// base64url decoder can fail on a '+', '/' or '=' in these tokens.
		return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + hex(8);
	}

	/** The register/login reply: tokens and the session result (LoginNewRecord's shape). */
	private Object session(User u, String info) {
		return r(OK, "info", info, "userId", u.userId, "accessToken", u.accessToken, "refreshToken",
				u.refreshToken, "expireDate", LocalDate.now(ZONE).plusDays(30).toString(), "result", sessionResult(u));
	}

	private Map<String, Object> sessionResult(User u) {
		long updated = data.favorites.stream().filter(f -> f.userId.equals(u.userId)
				&& f.readCount < data.comic(f.cartoonId).chapters.size()).count();
		return map("userId", u.userId, "nickName", u.nickName, "sessionId", u.sessionId,
				"updateFavoriteCartoonCount", (int) updated, "goodCounts", String.valueOf(likesOf(u.userId)),
				"attentionCounts", String.valueOf(followed(u.userId).size()));
	}

	/** The user that the request's access_token or sessionId header names, or null. */
	private User caller(Req q) {
		for (User u : data.users)
			if (q.accessToken != null && q.accessToken.equals(u.accessToken)
					|| q.sessionId != null && q.sessionId.equals(u.sessionId))
				return u;
		return null;
	}

	/** The reply for a request that needs a user and names none: 3006 without a token, else 3007. */
	private Map<String, Object> noUser(Req q) {
		boolean none = (q.accessToken == null || q.accessToken.isEmpty())
				&& (q.sessionId == null || q.sessionId.isEmpty());
		return r(none ? NO_TOKEN : BAD_TOKEN, "info", none ? "no token" : "token invalid");
	}

	private Object userDetail(Req q) {
		User me = caller(q);
		User u = q.p("userId").isEmpty() ? me : data.userById(q.p("userId"));
		if (u == null)
			return q.p("userId").isEmpty() ? noUser(q) : r(BAD_PARAMS, "info", "no such user");
		List<Map<String, Object>> to = followed(u.userId), from = fans(u.userId);
		List<Map<String, Object>> favs = userFavorites(u.userId, "");
		return r(OK, "info", "ok", "result", map("sex", u.sex, "attentionCounts", to.size(), "favoriteCounts",
				favs.size(), "goodCounts", likesOf(u.userId), "headimgurl", img(u.head), "nickName", u.nickName,
				"toAttentionUserCount", to.size(), "toAttentionUsers", to, "fromAttentionUserCount", from.size(),
				"fromAttentionUsers", from, "favorites", favs));
	}

	private Object updateUser(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		if (q.params.containsKey("nickName") && q.p("nickName").isEmpty())
			return r(BAD_PARAMS, "info", "nickName is empty");
		if (q.params.containsKey("nickName"))
			u.nickName = q.p("nickName");
		if (q.params.containsKey("head"))
			u.head = q.p("head");
		if (q.params.containsKey("sex"))
			u.sex = num(q.p("sex"), u.sex);
		return r(OK, "info", "saved");
	}

	// ---- comics and chapters ----

	/** A comic in LastUpdateCartoonListRecord.Result's shape, the list item of every comic list. */
	private Map<String, Object> comicJson(Comic c) {
		Chapter last = c.last();
		return map("id", c.id, "name", c.name, "imgUrl", img(c.cover), "imgUrl2", img(c.cover), "author", c.author,
				"label", c.label, "longDesc", c.longDesc, "lzStatus", c.lzStatus, "updateTime", c.updateTime,
				"articleName", last == null ? "" : last.name, "vip", c.vip);
	}

	private Object comicDetail(String id) {
		Comic c = data.comic(id);
		if (c == null)
			return r(BAD_PARAMS, "info", "no such comic");
		Map<String, Object> reply = r(OK, "info", "ok");
		reply.putAll(comicJson(c));
		reply.remove("imgUrl2");
		return reply;
	}

	/** A list reply: 1000 with the page, or 1001 with an empty list when the page is empty. */
	private Map<String, Object> list(List<?> page) {
		return r(page.isEmpty() ? NO_DATA : OK, "info", page.isEmpty() ? "no more data" : "ok", "result", page);
	}

	/** The items from offset start, at most size of them (size empty or 0: all). */
	private static <T> List<T> page(List<T> items, String start, String size) {
		int from = Math.max(0, num(start, 0)), n = num(size, 0);
		if (from >= items.size())
			return new ArrayList<>();
		return new ArrayList<>(items.subList(from, n <= 0 ? items.size() : Math.min(items.size(), from + n)));
	}

	private List<Map<String, Object>> comics(Predicate<Comic> filter, Comparator<Comic> order) {
		return data.comics.stream().filter(filter).sorted(order).map(this::comicJson).collect(Collectors.toList());
	}

	private static boolean has(String field, String part) {
		return part.isEmpty() || field != null && field.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
	}

	/** The cartoonType filter: "2" the 18+ comics only, "10" all, else the others only. */
	private static boolean rated(Comic c, String cartoonType) {
		return cartoonType.equals("10") || c.adult == cartoonType.equals("2");
	}

	private static boolean labelled(Comic c, String label) {
		return label.isEmpty() || label.equals("全部") || label.equalsIgnoreCase("all")
				|| c.label.contains(label) || c.tags.contains(label);
	}

	private Object search(Req q) {
		String name = q.p("cartoonName"), author = q.p("author"), label = q.p("label");
		if (name.isEmpty() && author.isEmpty() && label.isEmpty())
			return r(BAD_PARAMS, "info", "nothing to search for");
		return list(page(comics(c -> has(c.name, name) && has(c.author, author) && labelled(c, label)
				&& rated(c, q.p("cartoonType")), Comparator.comparing(c -> -c.hot)), q.p("start"), q.p("size")));
	}

	private Object labels() {
		List<String> labels = data.comics.stream().flatMap(c -> java.util.Arrays.stream(c.label.split(",")))
				.distinct().collect(Collectors.toList());
		return r(OK, "info", "ok", "result", labels);
	}

	/**
	 * Comics by status, region and label in id order, from position lastId on: the record names it
	 * the place loading got to, and its list sends the count it has.
	 */
	private Object classify(Req q) {
		List<Map<String, Object>> found = comics(c -> (q.p("lzStatus").isEmpty() || c.lzStatus.equals(q.p("lzStatus")))
				&& has(c.region, q.p("address")) && labelled(c, q.p("label")) && rated(c, q.p("cartoonType")),
				Comparator.comparing(c -> Integer.parseInt(c.id)));
		return list(page(found, q.p("lastId"), q.p("pageSize")));
	}

	private Object banners(Req q) {
		List<Object> items = new ArrayList<>();
		for (Banner b : data.banners) {
			if (!b.position.equals(q.p("positionId")))
				continue;
			Comic c = b.contentType == 7 ? data.comic(b.contentId) : null;
			items.add(map("contentType", b.contentType, "contentId", b.contentId, "contentUrl",
					b.contentUrl == null ? "" : b.contentUrl, "contentPackage", b.contentPackage == null ? "" : b.contentPackage, "captureImg", img(b.captureImg),
					"bannerTitle", b.bannerTitle, "bannerDesc", b.bannerDesc, "author", c == null ? "" : c.author,
					"updateTime", c == null ? "" : c.updateTime, "lzStatus", c == null ? "" : c.lzStatus,
					"contentTag", c == null ? "" : c.label));
		}
		return r(0, "list", page(items, q.p("start"), q.p("size")));
	}

	/**
	 * The comics with that tag or label (any case), or the others with that lzStatus, hottest first,
	 * from offset start; the tags p1, p2 and p3 are the 18+ ranks: the 18+ comics by day, week and month.
	 */
	private Object byTag(Req q) {
		String tag = q.p("tag");
		if (tag.isEmpty())
			return r(BAD_PARAMS, "info", "tag is required");
		int rank = java.util.Arrays.asList("p1", "p2", "p3").indexOf(tag);
		if (rank >= 0)
			return list(page(comics(c -> c.adult, Comparator.comparing(c -> -(rank == 0 ? c.day : rank == 1 ? c.week : c.month))),
					"0", q.p("size")));
		return list(page(comics(c -> c.tags.stream().anyMatch(tag::equalsIgnoreCase) || has(c.label, tag)
				|| !c.adult && c.lzStatus.equals(tag), Comparator.comparing(c -> -c.hot)), q.p("start"), q.p("size")));
	}

	/** type "1" newest comics, "2" hot (month rank), "5" day rank, "6" week rank, "7" latest updated. */
	private Object hotOrNew(Req q) {
		Comparator<Comic> order;
		switch (q.p("type")) {
		case "1": order = Comparator.comparing(c -> -Integer.parseInt(c.id)); break;
		case "2": order = Comparator.comparing(c -> -c.month); break;
		case "5": order = Comparator.comparing(c -> -c.day); break;
		case "6": order = Comparator.comparing(c -> -c.week); break;
		case "7": order = Comparator.comparing((Comic c) -> c.updateTime).reversed(); break;
		default: return r(BAD_PARAMS, "info", "unknown type");
		}
		return list(page(comics(c -> !c.adult, order), q.p("start"), q.p("size")));
	}

	/**
	 * Comics by status, region and label; the 18+ section's form (ordering, category) lists the
	 * 18+ comics by category, hottest first when ordering is "1", else latest updated first.
	 */
	private Object column(Req q) {
		boolean adult = q.params.containsKey("ordering") || q.params.containsKey("category");
		String label = adult ? q.p("category") : q.p("label");
		Comparator<Comic> order = q.p("ordering").equals("1") ? Comparator.comparing(c -> -c.hot)
				: Comparator.comparing((Comic c) -> c.updateTime).reversed();
		return list(page(comics(c -> c.adult == adult && (q.p("lzStatus").isEmpty() || c.lzStatus.equals(q.p("lzStatus")))
				&& has(c.region, q.p("address")) && labelled(c, label), order), q.p("start"), q.p("size")));
	}

	/** A chapter's first page: the app makes page N by putting N in place of the last "1". */
	private String firstPage(Comic c, int index) {
		return address() + "/img/page-" + c.id + "-" + index + "-1.png";
	}

	private boolean owns(User u, Chapter ch) {
		return ch.price == 0 || u != null && u.purchases.contains(ch.id);
	}

	/**
	 * The chapters' indexes, sort "1" last first (else first first), from start, size of them: the
	 * app numbers a sort "1" row total minus its position and a sort "0" row from the first chapter.
	 */
	private List<Integer> chapterIndexes(Comic c, Req q) {
		List<Integer> idx = new ArrayList<>();
		for (int i = 0; i < c.chapters.size(); i++)
			idx.add(q.p("sort").equals("1") ? c.chapters.size() - 1 - i : i);
		return page(idx, q.p("start"), q.p("size"));
	}

	private Object chapterList(Req q) {
		Comic c = data.comic(q.p("cartoonId"));
		if (c == null)
			return r(BAD_PARAMS, "info", "no such comic");
		List<Object> items = new ArrayList<>();
		for (int i : chapterIndexes(c, q)) {
			Chapter ch = c.chapters.get(i);
			items.add(map("articleId", ch.id, "articleName", ch.name, "imgIndex", String.valueOf(ch.pages),
					"imgUrl", img(c.cover), "price", ch.price));
		}
		Map<String, Object> reply = list(items);
		reply.put("chapterCounts", c.chapters.size());
		return reply;
	}

	private Object catalog(Req q) {
		Comic c = data.comic(q.p("cartoonId"));
		if (c == null)
			return r(BAD_PARAMS, "info", "no such comic");
		User u = caller(q);
		List<Object> items = new ArrayList<>();
		for (int i : chapterIndexes(c, q)) {
			Chapter ch = c.chapters.get(i);
			items.add(map("articleId", ch.id, "articleName", ch.name, "imgIndex", String.valueOf(ch.pages),
					"coverImgUrl", img(c.cover), "hasPurchase", owns(u, ch), "price", ch.price));
		}
		return r(items.isEmpty() ? NO_DATA : OK, "info", "ok", "result",
				map("cartoonId", c.id, "chapterCounts", c.chapters.size(), "chapters", items));
	}

	/** QueryChapterRecord.Result; state 1 readable, 3 to buy, 4 to buy with too few coins. */
	private Map<String, Object> chapterJson(Comic c, int index, User u) {
		Chapter ch = c.chapters.get(index);
		boolean owned = owns(u, ch);
		int state = owned ? 1 : u != null && u.coins >= ch.price ? 3 : 4;
		return map("articleId", ch.id, "articleName", ch.name, "price", ch.price, "vip", c.vip, "vipUser",
				u != null && u.vipExpireTime > System.currentTimeMillis(), "hasPurchase", owned, "purchaseCoin",
				owned && ch.price > 0 ? ch.price : 0, "state", state, "imgIndex", ch.pages, "imgUrl",
				firstPage(c, index + 1));
	}

	/** By chapterId, or the chapter before ("1") or after ("2") the chapter number currIndex. */
	private Object turn(Req q) {
		Comic c = data.comic(q.p("cartoonId"));
		if (c == null)
			return r(BAD_PARAMS, "info", "no such comic");
		int index;
		if (q.params.containsKey("chapterId")) {
			// An empty id (a comic not read yet) asks for the first chapter.
			index = q.p("chapterId").isEmpty() ? 0 : c.chapters.indexOf(c.chapter(q.p("chapterId")));
			if (index < 0)
				return r(BAD_PARAMS, "info", "no such chapter");
		} else {
			int current = num(q.p("currIndex"), 0);
			if (current <= 0 || !q.p("turnType").matches("[12]"))
				return r(BAD_PARAMS, "info", "currIndex and turnType are required");
			index = current - 1 + (q.p("turnType").equals("1") ? -1 : 1);
			if (index < 0 || index >= c.chapters.size())
				return r(NO_DATA, "info", "no more chapters");
		}
		User u = caller(q);
		Chapter ch = c.chapters.get(index);
		if (u != null && !owns(u, ch) && Boolean.parseBoolean(q.p("autoPurchase")) && u.coins >= ch.price) {
			u.coins -= ch.price;
			u.purchases.add(ch.id);
		}
		if (u != null)
			u.progress.put(c.id, ch.id);
		return r(OK, "info", "ok", "result", chapterJson(c, index, u));
	}

	private Object purchase(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		Comic c = data.comic(q.p("cartoonId"));
		Chapter ch = c == null ? null : c.chapter(q.p("articleId"));
		if (ch == null)
			return r(BAD_PARAMS, "info", "no such chapter in that comic");
		if (!owns(u, ch)) {
			if (u.coins < ch.price)
				return r(REFUSED, "info", "too few coins");
			u.coins -= ch.price;
			u.purchases.add(ch.id);
		}
		return r(OK, "info", "ok", "result", chapterJson(c, c.chapters.indexOf(ch), u));
	}

	private Object userCoin(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		return r(OK, "info", "ok", "result", map("coin", u.coins, "vipExpireTime", u.vipExpireTime));
	}

	// ---- favourites and read progress ----

	/** Add ("1") or remove ("2") a favourite; adding again moves its read mark. */
	private Object favoriteOp(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		Comic c = data.comic(q.p("cartoonId"));
		if (c == null || !q.p("operate").matches("[12]"))
			return r(BAD_PARAMS, "info", "cartoonId and operate are required");
		Favorite f = data.favorite(u.userId, c.id);
		if (q.p("operate").equals("2")) {
			data.favorites.remove(f);
			return r(OK, "info", f == null ? "not a favourite" : "removed");
		}
		if (f == null) {
			f = new Favorite();
			f.favoriteId = 1 + data.favorites.stream().mapToInt(x -> x.favoriteId).max().orElse(0);
			f.userId = u.userId;
			f.cartoonId = c.id;
			f.readCount = c.chapters.size();
			f.position = num(q.p("position"), 0);
			data.favorites.add(f);
		}
		Chapter ch = c.chapter(q.p("chapterId"));
		if (ch != null) {
			f.chapterId = ch.id;
			f.chapterTitle = q.p("chapterTitle").isEmpty() ? ch.name : q.p("chapterTitle");
		}
		return r(OK, "info", "saved");
	}

	private Object favoriteDelete(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		List<String> ids = new ArrayList<>();
		try {
			for (JsonElement e : new JsonParser().parse(q.p("params")).getAsJsonArray())
				ids.add(e.isJsonObject() ? e.getAsJsonObject().get("cartoonId").getAsString() : e.getAsString());
		} catch (RuntimeException e) {
			return r(BAD_PARAMS, "info", "params must be a JSON array of comic ids");
		}
		data.favorites.removeIf(f -> f.userId.equals(u.userId) && ids.contains(f.cartoonId));
		return r(OK, "info", "removed");
	}

	private Object favoriteRead(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		for (Favorite f : data.favorites)
			if (f.userId.equals(u.userId) && String.valueOf(f.favoriteId).equals(q.p("favoriteId"))) {
				f.readCount = data.comic(f.cartoonId).chapters.size();
				return r(OK, "info", "ok");
			}
		return r(BAD_PARAMS, "info", "no such favourite");
	}

	private Object favoriteIds(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		return r(OK, "info", "ok", "result", favoriteIds(u.userId));
	}

	/** params: [{cartoonId, chapterId, chapterTitle}]: the last chapter read of each comic. */
	private Object readProgress(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		try {
			for (JsonElement e : new JsonParser().parse(q.p("params")).getAsJsonArray()) {
				JsonObject m = e.getAsJsonObject();
				String cartoonId = m.get("cartoonId").getAsString(), chapterId = m.get("chapterId").getAsString();
				Comic c = data.comic(cartoonId);
				if (c == null || c.chapter(chapterId) == null)
					return r(BAD_PARAMS, "info", "no such chapter");
				u.progress.put(cartoonId, chapterId);
				Favorite f = data.favorite(u.userId, cartoonId);
				if (f != null) {
					f.chapterId = chapterId;
					f.chapterTitle = m.has("chapterTitle") ? m.get("chapterTitle").getAsString() : c.chapter(chapterId).name;
				}
			}
		} catch (RuntimeException e) {
			return r(BAD_PARAMS, "info", "params must be a JSON array");
		}
		return r(OK, "info", "saved");
	}

	/** A user's favourites, newest first, after the favourite lastId (UserCartoonsRecord.Result). */
	private List<Map<String, Object>> userFavorites(String userId, String lastId) {
		int before = num(lastId, Integer.MAX_VALUE);
		List<Map<String, Object>> items = new ArrayList<>();
		data.favorites.stream().filter(f -> f.userId.equals(userId) && f.favoriteId < before)
				.sorted(Comparator.comparing(f -> -f.favoriteId)).forEach(f -> {
					Comic c = data.comic(f.cartoonId);
					Map<String, Object> item = comicJson(c);
					item.keySet().removeAll(java.util.Arrays.asList("id", "imgUrl2", "vip"));
					item.putAll(map("cartoonId", c.id, "cover", "img/" + c.cover + ".png", "articleName",
							f.chapterTitle == null ? "" : f.chapterTitle, "totals", c.chapters.size(), "position",
							f.position, "favoriteId", String.valueOf(f.favoriteId)));
					items.add(item);
				});
		return items;
	}

	private Object favoriteList(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		return list(page(userFavorites(u.userId, q.p("lastId")), "0", q.p("counts")));
	}

	private Object userFavoriteList(Req q) {
		if (data.userById(q.p("userId")) == null)
			return r(BAD_PARAMS, "info", "no such user");
		return list(page(userFavorites(q.p("userId"), q.p("lastFavoriteId")), "0", q.p("counts")));
	}

	/** The users that have the comic in their favourites, newest first, after lastFavoriteId. */
	private Object comicUsers(Req q) {
		if (data.comic(q.p("cartoonId")) == null)
			return r(BAD_PARAMS, "info", "no such comic");
		int before = num(q.p("lastFavoriteId"), Integer.MAX_VALUE);
		List<Object> items = data.favorites.stream()
				.filter(f -> f.cartoonId.equals(q.p("cartoonId")) && f.favoriteId < before)
				.sorted(Comparator.comparing(f -> -f.favoriteId)).map(f -> {
					Map<String, Object> item = userJson(data.userById(f.userId));
					item.put("favoriteId", String.valueOf(f.favoriteId));
					return item;
				}).collect(Collectors.toList());
		return list(page(items, "0", q.p("size")));
	}

	/** The chapter count and last chapter of each comic in cartoonIds (comma-separated). */
	private Object updateInfo(Req q) {
		List<Object> items = new ArrayList<>();
		for (String id : q.p("cartoonIds").split(",")) {
			Comic c = data.comic(id.trim());
			if (c != null)
				items.add(map("cartoonId", c.id, "chapterTotalCount", c.chapters.size(), "lastChapterName",
						c.last() == null ? "" : c.last().name));
		}
		return list(items);
	}

	// ---- comments, likes, follows ----

	private Map<String, Object> userJson(User u) {
		return map("userId", u.userId, "nickName", u.nickName, "headImg", img(u.head), "sex", u.sex);
	}

	private Object commentList(Req q) {
		if (data.comic(q.p("cartoonId")) == null)
			return r(BAD_PARAMS, "info", "no such comic");
		int before = num(q.p("lastId"), Integer.MAX_VALUE);
		List<Object> items = data.comments.stream()
				.filter(c -> c.cartoonId.equals(q.p("cartoonId")) && c.commentId < before)
				.sorted(Comparator.comparing(c -> -c.commentId)).map(c -> {
					Map<String, Object> item = userJson(data.userById(c.userId));
					item.putAll(map("ip", c.ip, "commentContent", c.commentContent, "commentId",
							String.valueOf(c.commentId), "commentTime", c.commentTime));
					return item;
				}).collect(Collectors.toList());
		return list(page(items, "0", q.p("counts")));
	}

	private Object commentAdd(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		if (data.comic(q.p("cartoonId")) == null || q.p("commentContent").isEmpty())
			return r(BAD_PARAMS, "info", "cartoonId and commentContent are required");
		Comment c = new Comment();
		c.commentId = 1 + data.comments.stream().mapToInt(x -> x.commentId).max().orElse(0);
		c.cartoonId = q.p("cartoonId");
		c.userId = u.userId;
		c.commentContent = q.p("commentContent");
		c.commentTime = now();
		c.ip = "127.0.0.1";
		data.comments.add(c);
		return r(OK, "info", "posted");
	}

	private int likesOf(String userId) {
		return (int) data.likes.stream().filter(l -> l.toUserId.equals(userId)).count();
	}

	/** Like ("1") or unlike ("2") a user. */
	private Object like(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		User other = data.userById(q.p("likeUserId"));
		if (other == null || !q.p("operate").matches("[12]"))
			return r(BAD_PARAMS, "info", "likeUserId and operate are required");
		data.likes.removeIf(l -> l.fromUserId.equals(u.userId) && l.toUserId.equals(other.userId));
		if (q.p("operate").equals("1")) {
			Like l = new Like();
			l.fromUserId = u.userId;
			l.toUserId = other.userId;
			data.likes.add(l);
		}
		return r(OK, "info", "ok");
	}

	private Object likedIds(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		return r(OK, "info", "ok", "result", data.likes.stream().filter(l -> l.fromUserId.equals(u.userId))
				.map(l -> l.toUserId).collect(Collectors.toList()));
	}

	/** Users that userId follows, newest first (GuanZhuUsersRecord.Result). */
	private List<Map<String, Object>> followed(String userId) {
		return attention(f -> f.fromUserId.equals(userId), f -> f.toUserId);
	}

	/** Users that follow userId, newest first (FenSiUsersRecord.Result). */
	private List<Map<String, Object>> fans(String userId) {
		return attention(f -> f.toUserId.equals(userId), f -> f.fromUserId);
	}

	private List<Map<String, Object>> attention(Predicate<Follow> which, java.util.function.Function<Follow, String> other) {
		return data.follows.stream().filter(which).sorted(Comparator.comparing(f -> -f.attentionId)).map(f -> {
			Map<String, Object> item = userJson(data.userById(other.apply(f)));
			item.put("attentionId", String.valueOf(f.attentionId));
			return item;
		}).collect(Collectors.toList());
	}

	/** The caller's followed users, after the attention id lastAttentionId, count of them. */
	private Object followed(Req q, String count) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		return list(page(after(followed(u.userId), "attentionId", q.p("lastAttentionId")), "0", count));
	}

	private Object fansList(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		return list(page(after(fans(u.userId), "attentionId", q.p("lastAttentionId")), "0", q.p("counts")));
	}

	private Object followedIds(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		return r(OK, "info", "ok", "result", data.follows.stream().filter(f -> f.fromUserId.equals(u.userId))
				.map(f -> f.toUserId).collect(Collectors.toList()));
	}

	/** Follow ("1") or unfollow ("-1") the user userId. */
	private Object follow(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		User other = data.userById(q.p("userId"));
		if (other == null || other == u || !q.p("operate").matches("1|-1"))
			return r(BAD_PARAMS, "info", "userId and operate are required");
		Follow f = data.follow(u.userId, other.userId);
		if (q.p("operate").equals("-1")) {
			data.follows.remove(f);
		} else if (f == null) {
			f = new Follow();
			f.attentionId = 1 + data.follows.stream().mapToInt(x -> x.attentionId).max().orElse(0);
			f.fromUserId = u.userId;
			f.toUserId = other.userId;
			data.follows.add(f);
		}
		return r(OK, "info", "ok");
	}

	/** The items whose id key is below lastId (all when lastId is empty). */
	private static List<Map<String, Object>> after(List<Map<String, Object>> items, String key, String lastId) {
		int before = num(lastId, Integer.MAX_VALUE);
		return items.stream().filter(m -> num(String.valueOf(m.get(key)), 0) < before).collect(Collectors.toList());
	}

	// ---- coins, sign-in and tasks ----

	private int cfg(String key) {
		return data.taskConfig.get(key).getAsInt();
	}

	/** Resets the day's task counters on a new day. */
	private void today(User u) {
		String day = LocalDate.now(ZONE).toString();
		if (!day.equals(u.taskDay)) {
			u.taskDay = day;
			u.done.clear();
		}
		// a run of sign-ins ends when a day is missed or after day 7
		String yesterday = LocalDate.now(ZONE).minusDays(1).toString();
		if (!u.lastSignDate.equals(day) && (!u.lastSignDate.equals(yesterday) || u.signCount >= 7))
			u.signCount = 0;
	}

	private Object taskProgress(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		today(u);
		boolean[] schedule = new boolean[7];
		for (int i = 0; i < u.signCount; i++)
			schedule[i] = true;
		return r(OK, "info", "ok", "currentDate", LocalDate.now(ZONE).toString(), "zone", "GMT+8", "taskConfig",
				data.taskConfig, "taskProgress", map("shareTimes", u.done.getOrDefault("share", 0), "signCount", u.signCount, "watchAdTimes",
						u.done.getOrDefault("watchAd", 0), "signSchedule", schedule, "hasAppraised", u.hasAppraised, "watchVideoTimes",
						u.done.getOrDefault("watchVideo", 0), "signStartDate", u.signStartDate, "hasThirdLogin", u.hasThirdLogin,
						"shareUserTimes", u.done.getOrDefault("shareUser", 0), "totalCoin", u.coins, "noAdVipExipreDate", noAdDate(u),
						"clickAdTimes", u.done.getOrDefault("clickAd", 0)));
	}

	private Object sign(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		today(u);
		String day = LocalDate.now(ZONE).toString();
		if (day.equals(u.lastSignDate))
			return r(REFUSED, "info", "signed in today already");
		if (u.signCount == 0)
			u.signStartDate = day;
		u.signCount++;
		u.lastSignDate = day;
		int coins = data.taskConfig.getAsJsonObject("signConfig").get(String.valueOf(u.signCount)).getAsInt();
		u.coins += coins;
		return r(OK, "info", "+" + coins);
	}

	/** One go at a daily task (share, clickAd, watchAd, watchVideo: coins up to a daily limit). */
	private Object task(Req q, String task) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		today(u);
		if (u.done.getOrDefault(task, 0) >= cfg(task + "Timeslimit"))
			return r(REFUSED, "info", "the day's limit is reached");
		u.done.merge(task, 1, Integer::sum);
		u.coins += cfg(task + "Coin");
		return r(OK, "info", "+" + cfg(task + "Coin"));
	}

	/** Rating the app: coins once. */
	private Object appraise(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		if (u.hasAppraised)
			return r(REFUSED, "info", "rated already");
		u.hasAppraised = true;
		u.coins += cfg("appraiseAppCoin");
		return r(OK, "info", "+" + cfg("appraiseAppCoin"));
	}

	/** Coins for ad-free days: type is the id of an advip/listgoods item. */
	private Object exchangeVip(Req q) {
		User u = caller(q);
		if (u == null)
			return noUser(q);
		for (JsonElement e : data.vipGoods) {
			JsonObject goods = e.getAsJsonObject();
			if (!goods.get("id").getAsString().equals(q.p("type")))
				continue;
			int price = goods.get("price").getAsInt();
			if (u.coins < price)
				return r(REFUSED, "info", "too few coins");
			u.coins -= price;
			u.noAdVipExpire = Math.max(u.noAdVipExpire, System.currentTimeMillis())
					+ goods.get("vipDuration").getAsLong() * 24 * 3600 * 1000;
			return r(OK, "info", "ok", "noAdVipExipreDate", noAdDate(u));
		}
		return r(BAD_PARAMS, "info", "no such goods");
	}

	/** The ad-free end as the app parses it ("yyyy-MM-dd HH:mm:ss", local time), "" when none. */
	private static String noAdDate(User u) {
		return u.noAdVipExpire == 0 ? "" : LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(u.noAdVipExpire),
				ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private Object suggestion(Req q, String required, String kind) {
		if (q.p(required).isEmpty())
			return r(BAD_PARAMS, "info", required + " is required");
		Map<String, String> s = new LinkedHashMap<>(q.params);
		s.put("kind", kind);
		data.suggestions.add(s);
		return r(OK, "info", "thanks");
	}

	// ---- the other hosts ----

	/** A Qiniu upload token: "key:sign:" and the put policy (scope, deadline) in URL-safe Base64. */
	private String uploadToken() {
		String policy = gson.toJson(map("scope", "heads", "deadline", System.currentTimeMillis() / 1000 + 3600));
		// Qiniu's tokens are the access key, then the URL-safe Base64 of an HMAC-SHA1 signature
		// over the encoded policy, then the encoded policy; here the middle part is random hex, so
		// a real Qiniu upload host would refuse the token, and only this server's own list accepts
		// it.
		String token = "standin:" + hex(8) + ":"
				+ Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
		data.uploadTokens.add(token);
		return token;
	}

	/** Qiniu's form upload (token, key, file): the file is kept and served at /img/<key>. */
	private Object upload(Req q) {
		// Only membership in the handed-out list and a non-empty key are checked, and a failure
		// still goes out as HTTP 200 with an error field; Qiniu answers a bad token with 401,
		// rejects a token whose signature is wrong or whose deadline has passed, and takes a form
		// upload without a key by naming the file after its hash.
		if (!data.uploadTokens.contains(q.p("token")) || q.p("key").isEmpty())
			return map("error", "bad token or key");
		byte[] file = q.params.get("file").getBytes(StandardCharsets.ISO_8859_1);
		data.uploads.put(q.p("key"), file);
		// The hash is the hex of Java's array hash code of the bytes, not Qiniu's etag of the file
		// content, so it will not equal a Qiniu hash computed for the same file.
		return map("hash", Integer.toHexString(java.util.Arrays.hashCode(file)), "key", q.p("key"));
	}

	/** Every order is unpaid: the stand-in verifies no purchase. */
	private Object googleVerify(Req q) {
		Map<String, Object> status = new LinkedHashMap<>();
		for (String order : q.p("orderIds").split(","))
			if (!order.isEmpty())
				status.put(order, 0);
		return r(0, "desc", "ok", "purchaseStatus", status);
	}

	private Object appVersion(Req q) {
		if (q.p("appid").isEmpty())
			return r(BAD_PARAMS, "info", "appid is required");
		Map<String, String> v = data.appVersion;
		return r(OK, "appInfo", map("appid", q.p("appid"), "apkUrl", address() + v.get("apkUrl"), "version",
				v.get("version"), "h5Url", address() + v.get("h5Url"),
				"needUpdate", newer(v.get("version"), q.p("version")) ? 1 : 0));
	}

	/** Whether version a is above version b, number by number; false when b holds no number. */
	static boolean newer(String a, String b) {
		if (!b.matches(".*\\d.*"))
			return false;
		String[] x = a.split("\\D+"), y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(i < x.length ? x[i] : "", 0) - num(i < y.length ? y[i] : "", 0);
			if (d != 0)
				return d > 0;
		}
		return false;
	}

	private Object signCode() {
		String code = hex(4).toUpperCase(Locale.ROOT);
		data.signCodes.put(code, "");
		return r(OK, "info", "ok", "signState", "0", "signCode", code);
	}

	/** A sign code's state: 1 once a signed-in user has asked for it (and so confirmed it), else 0. */
	private Object hasSigned(Req q) {
		String code = q.p("sign");
		if (!data.signCodes.containsKey(code))
			return r(BAD_PARAMS, "info", "unknown sign code");
		User u = caller(q);
		if (u != null && data.signCodes.get(code).isEmpty())
			data.signCodes.put(code, u.userId);
		return r(OK, "info", "ok", "signState", data.signCodes.get(code).isEmpty() ? 0 : 1, "signCode", code);
	}

	/** WeChat's code exchange: every code signs in the WeChat account "wx-<code>". */
	private Object wxToken(Req q) {
		// Any non-empty code is taken, and appid, secret and grant_type are never read; WeChat
		// checks all of them and accepts each code only once, whereas here the same code sent
		// again returns the same account and the same tokens.
		if (q.p("code").isEmpty())
			return map("errcode", 40029, "errmsg", "invalid code");
		User u = thirdUser("wx:union-" + q.p("code"), "WeChat user");
		// The access_token and refresh_token given out as WeChat's are the app user's own tokens,
		// the ones the client/user endpoints also issue.
		return map("access_token", u.accessToken, "expires_in", 7200, "refresh_token", u.refreshToken, "openid",
				"wx-" + q.p("code"), "scope", "snsapi_userinfo", "unionid", "union-" + q.p("code"));
	}

	private User wxUser(Req q) {
		// A match needs the app user's current access token, so an app login or token refresh for
		// that user makes these WeChat calls fail with 40003. WeChat's own token stays valid until
		// its expires_in runs out.
		for (User u : data.users)
			if (u.thirdId != null && u.thirdId.startsWith("wx:") && q.p("access_token").equals(u.accessToken)
					&& q.p("openid").equals("wx-" + u.thirdId.substring("wx:union-".length())))
				return u;
		return null;
	}

	private Object wxAuth(Req q) {
		return wxUser(q) == null ? map("errcode", 40003, "errmsg", "invalid openid") : map("errcode", 0, "errmsg", "ok");
	}

	private Object wxUserInfo(Req q) {
		User u = wxUser(q);
		if (u == null)
			return map("errcode", 40003, "errmsg", "invalid openid");
		// WeChat's userinfo reply also carries province, city, country and privilege; this reply
		// has only openid, nickname, sex, headimgurl and unionid.
		return map("openid", q.p("openid"), "nickname", u.nickName, "sex", u.sex, "headimgurl", img(u.head),
				"unionid", u.thirdId.substring("wx:".length()));
	}

	// ---- helpers ----

	private String img(String name) {
		return name == null || name.isEmpty() ? "" : address() + "/img/" + name + (name.contains(".") ? "" : ".png");
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** A reply: the code, then key/value pairs. */
	private static Map<String, Object> r(int code, Object... kv) {
		Map<String, Object> m = map("code", code);
		m.putAll(map(kv));
		return m;
	}

	static int num(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b)
			s.append(String.format("%02x", x));
		return s.toString();
	}

	private static String now() {
		return LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
