/*
 * Holds the task settings from the gold info reply: coin amounts and limits per action, plus a
 * sign-in map. It is Serializable, so a parsed instance can be written with Java serialization.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class GoldInfoRecord$TaskConfig implements Serializable {
	@Expose
	@SerializedName("watchAdCoin")
	public int watchAdCoin;
	@Expose
	@SerializedName("clickAdCoin")
	public int clickAdCoin;
	@Expose
	@SerializedName("shareUserCoin")
	public int shareUserCoin;
	@Expose
	@SerializedName("shareTimeslimit")
	public int shareTimeslimit;
	@Expose
	@SerializedName("shareCoin")
	public int shareCoin;
	@Expose
	@SerializedName("thirdLoginCoin")
	public int thirdLoginCoin;
	/**
	 * Gson reads the JSON object's string keys as Integer keys here, so a key that is not a whole
	 * number makes parsing fail.
	 */
	@Expose
	@SerializedName("signConfig")
	public Map<Integer, Integer> signConfig;
	@Expose
	@SerializedName("watchVideoCoin")
	public int watchVideoCoin;
	@Expose
	@SerializedName("watchAdTimeslimit")
	public int watchAdTimeslimit;
	@Expose
	@SerializedName("watchVideoTimeslimit")
	public int watchVideoTimeslimit;
	@Expose
	@SerializedName("shareUserTimeslimit")
	public int shareUserTimeslimit;
	@Expose
	@SerializedName("clickAdTimeslimit")
	public int clickAdTimeslimit;
	@Expose
	@SerializedName("appraiseAppCoin")
	public int appraiseAppCoin;
}
