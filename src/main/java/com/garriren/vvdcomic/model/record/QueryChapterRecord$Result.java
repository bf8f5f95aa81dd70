package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shared by the chapter query and purchase responses; unmapped JSON keys are ignored and missing
 * numbers default to 0.
 */
public class QueryChapterRecord$Result {

	@Expose 
	@SerializedName("articleId")
	public String articleId;
	
	@Expose 
	@SerializedName("articleName")
	public String articleName;
	
	@Expose 
	@SerializedName("price")
	public int price;
	
	@Expose 
	@SerializedName("vip")
	public int vip;
	
	/**
	 * Missing keys leave booleans false, so absence reads the same as an explicit false.
	 */
	@Expose 
	@SerializedName("vipUser")
	public boolean vipUser;
	
	@Expose 
	@SerializedName("hasPurchase")
	public boolean hasPurchase;
	
	@Expose 
	@SerializedName("purchaseCoin")
	public int purchaseCoin;
	
	@Expose 
	@SerializedName("state")
	public int state;
	
	@Expose 
	@SerializedName("imgIndex")
	public int imgIndex;
	
	@Expose 
	@SerializedName("imgUrl")
	public String imgUrl;
	
}
