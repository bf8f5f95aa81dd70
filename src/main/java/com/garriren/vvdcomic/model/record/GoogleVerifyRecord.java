/*
 * Holds the payment verification reply: a code, a desc text, and purchaseStatus, a map from string
 * keys to integer statuses that Gson fills.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GoogleVerifyRecord {

	public static final String URL_END = "https://pay.example/google/verify";

	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("desc")
	public String desc;

	@Expose
	@SerializedName("purchaseStatus")
	public Map<String, Integer> purchaseStatus;

}
