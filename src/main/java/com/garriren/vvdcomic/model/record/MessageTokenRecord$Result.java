/*
 * Holds outcome fields from the push reply. allSuccess and allFail are separate booleans, and
 * failOperateResults arrives as a single string rather than a list.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageTokenRecord$Result {

	@Expose
	@SerializedName("errInfo")
	public String errInfo;

	@Expose
	@SerializedName("allFail")
	public boolean allFail;

	@Expose
	@SerializedName("failOperateResults")
	public String failOperateResults;

	@Expose
	@SerializedName("allSuccess")
	public boolean allSuccess;
}
