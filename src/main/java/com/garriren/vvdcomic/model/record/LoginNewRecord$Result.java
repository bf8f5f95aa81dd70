/*
 * Holds the nested result object of a login reply, including the session id. The good and
 * attention counts arrive as strings, while updateFavoriteCartoonCount is an int.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginNewRecord$Result {

	@Expose
	@SerializedName("userId")
	public String userId;

	@Expose
	@SerializedName("nickName")
	public String nickName;

	@Expose
	@SerializedName("sessionId")
	public String sessionId;

	@Expose
	@SerializedName("updateFavoriteCartoonCount")
	public int updateFavoriteCartoonCount;

	@Expose
	@SerializedName("goodCounts")
	public String goodCounts;

	@Expose
	@SerializedName("attentionCounts")
	public String attentionCounts;
}
