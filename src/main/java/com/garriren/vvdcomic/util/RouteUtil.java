/*
 * Keeps the raw route-list JSON in SharedPrefs, derives stored default domains and a name from it,
 * and swaps those domains into URLs. Until saveRoutes has stored a domain, replaceDomain returns
 * URLs as given. getRouteList parses the saved JSON again on every call, so it reflects the last
 * saveRoutes call.
 */
package com.garriren.vvdcomic.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garriren.vvdcomic.model.record.RouteListRecord;
import com.garriren.vvdcomic.util.toast.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and applies the route (domain) list held in SharedPrefs.
 */
public final class RouteUtil {


    /**
     * 分组==1 的默认线路存入 xianlu_domain_18
     * 其余按地区存入 xianlu_domain 和 xianlu_name
     */
    public static void saveRoutes(Context context, String result) {
        if (!TextUtils.isEmpty(result)) {
            // The raw string is stored before parsing, so invalid JSON still replaces the saved
            // content and then makes Gson throw, with no domain updated.
            SharedPrefs.put("xianlu_content", result);
            Gson gson = new Gson();
            RouteListRecord record = gson.fromJson(result, RouteListRecord.class);
            for (RouteListRecord.Result result1 : record.routes) {
                // Area 1 defaults go only to xianlu_domain_18 and skip the locale branch. Each key
                // is written only while empty, so the first matching default wins and later saves
                // never replace it.
                if (result1.routeArea == 1 && result1.defaultRoute) {
                    if (TextUtils.isEmpty(SharedPrefs.getString2("xianlu_domain_18"))) {
                        SharedPrefs.put("xianlu_domain_18", result1.domain);
                    }
                    continue;
                }
                // Chinese locales take the area 0 default and others the area 2 default, both into
                // xianlu_domain and xianlu_name. Domain and name are checked separately, so one
                // can be filled while the other keeps an older value.
                if (UiUtils.isChineseLocale(context)) {
                    if (result1.routeArea == 0 && result1.defaultRoute) {
                        if (TextUtils.isEmpty(SharedPrefs.getString2("xianlu_domain"))) {
                            SharedPrefs.put("xianlu_domain", result1.domain);
                        }
                        if (TextUtils.isEmpty(SharedPrefs.getString2("xianlu_name"))) {
                            SharedPrefs.put("xianlu_name", result1.routeName);
                        }
                    }
                } else {
                    if (result1.routeArea == 2 && result1.defaultRoute) {
                        if (TextUtils.isEmpty(SharedPrefs.getString2("xianlu_domain"))) {
                            SharedPrefs.put("xianlu_domain", result1.domain);
                        }
                        if (TextUtils.isEmpty(SharedPrefs.getString2("xianlu_name"))) {
                            SharedPrefs.put("xianlu_name", result1.routeName);
                        }
                    }
                }
            }
        } else {
            // Clearing the content leaves any saved domains and name in place, so replaceDomain
            // keeps using them.
            SharedPrefs.put("xianlu_content", "");
        }
    }

    public static List<RouteListRecord.Result> getRouteList() {
        ArrayList<RouteListRecord.Result> list = new ArrayList<>();
        String content = SharedPrefs.getString2("xianlu_content");
        if (!TextUtils.isEmpty(content)) {
            Gson gson = new Gson();
            RouteListRecord listRecord = gson.fromJson(content, RouteListRecord.class);
            for (RouteListRecord.Result result : listRecord.routes) {
                // Only area 1 entries are dropped; every other area, including ones beyond 0 and
                // 2, is kept in saved order.
                if (result.routeArea != 1) {
                    list.add(result);
                }
            }
        }
        return list;
    }

    public static String replaceDomain(String url, int type) {
        String domain;
        // A type of 1 picks the xianlu_domain_18 host and every other type picks xianlu_domain.
        if (type == 1) {
            if (TextUtils.isEmpty(SharedPrefs.getString2("xianlu_domain_18"))) {
                return url;
            }
            domain = SharedPrefs.getString2("xianlu_domain_18");
        } else {
            if (TextUtils.isEmpty(SharedPrefs.getString2("xianlu_domain"))) {
                return url;
            }
            domain = SharedPrefs.getString2("xianlu_domain");
        }
        // This check comes after the domain lookup, so an empty or null url is returned unchanged
        // when no domain is set, and as "" otherwise.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String nDomain = url.substring(url.indexOf("//") + 2, url.indexOf("/", url.indexOf("//") + 2));
        System.out.println(nDomain);
        url = url.replace(nDomain, domain);
        AppLogger.error("main", "GlideUtil.load.url=" + url);
        return url;
    }

    public static String stripDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int start = url.indexOf("//");
        start = start + 2;
        int end = url.length();
        start = url.indexOf("/", start);
        url = url.substring(start + 1, end);
        return url;
    }
}
