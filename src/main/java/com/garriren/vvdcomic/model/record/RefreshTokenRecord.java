/*
 * Models the token-refresh call. Input sends the stored refresh token with a fixed source of
 * "app", and the reply returns userId, a new accessToken and a new refreshToken.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 回执
 * 刷新access token
 */
public class RefreshTokenRecord  {

	/**
	 * Not final, so any code can reassign it. Input reads it in its constructor, so a change only
	 * affects requests built afterwards.
	 */
	public static String URL_HEAD = "user/refreshToken";
	
	@Expose 
	@SerializedName("code")
	public int code;
	
	@Expose 
	@SerializedName("info")
	public String info;
	
	@Expose 
	@SerializedName("userId")
	public String userId;
	
	@Expose 
	@SerializedName("accessToken")
	public String accessToken;
	
	/**
	 * The reply carries its own refreshToken, which can differ from the one sent.
	 */
	@Expose 
	@SerializedName("refreshToken")
	public String refreshToken;
	

	/**
	 * 请求
	 * 刷新access token
	 */
	public static class Input extends BaseInput<RefreshTokenRecord> {

		/**
		 * refresh token
		 */
		@InputKey(name = "refreshToken")
		private String refreshToken;

		/**
		 * 来源平台
		 */
		@InputKey(name = "from")
		private String from;
	
		/**
		 * Uses the two-argument BaseInput constructor, without the numeric argument passed by the
		 * purchase requests.
		 */
		public Input(){
			super(RefreshTokenRecord.URL_HEAD, RefreshTokenRecord.class);
		}
	
		/**
		 * @param accessToken access token（未使用）
		 * @param refreshToken refresh token
		 * @return BaseInput<RefreshTokenRecord>
		 */
		public static BaseInput<RefreshTokenRecord> buildInput(String accessToken, String refreshToken){
			Input refreshTokenRecordInput = new Input();
			refreshTokenRecordInput.refreshToken = refreshToken;
			// The source is always "app", whatever the caller passes.
			refreshTokenRecordInput.from = "app";
			return refreshTokenRecordInput;
		}
	}
}
