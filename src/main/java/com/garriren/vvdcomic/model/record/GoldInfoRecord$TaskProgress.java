/*
 * Holds a user's task counters from the gold info reply: how many times each action was done,
 * sign-in progress, total coins and flags. Dates stay as strings, and no code here parses them.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoldInfoRecord$TaskProgress implements Serializable {
	@Expose
	@SerializedName("shareTimes")
	public int shareTimes;
	@Expose
	@SerializedName("signCount")
	public int signCount;
	@Expose
	@SerializedName("watchAdTimes")
	public int watchAdTimes;
	/**
	 * This array is filled from a JSON array of booleans and stays null when the key is absent, so
	 * check it before indexing.
	 */
	@Expose
	@SerializedName("signSchedule")
	public boolean[] signSchedule;
	@Expose
	@SerializedName("hasAppraised")
	public boolean hasAppraised;
	@Expose
	@SerializedName("watchVideoTimes")
	public int watchVideoTimes;
	@Expose
	@SerializedName("signStartDate")
	public String signStartDate;
	@Expose
	@SerializedName("hasThirdLogin")
	public boolean hasThirdLogin;
	@Expose
	@SerializedName("shareUserTimes")
	public int shareUserTimes;
	@Expose
	@SerializedName("totalCoin")
	public int totalCoin;
	@Expose
	@SerializedName("noAdVipExipreDate")
	public String noAdVipExipreDate;
	@Expose
	@SerializedName("clickAdTimes")
	public int clickAdTimes;
}
