package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 刷新access token
 */
public class RefreshTokenRecord$Input extends BaseInput<RefreshTokenRecord> {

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
	
	public RefreshTokenRecord$Input(){
		// This constructor omits the numeric argument that most other requests pass to BaseInput.
		super(RefreshTokenRecord.URL_HEAD, RefreshTokenRecord.class);
	}
	
	/**
	 * @param accessToken access token（未使用）
	 * @param refreshToken refresh token
	 * @return BaseInput<RefreshTokenRecord>
	 */
	public static BaseInput<RefreshTokenRecord> buildInput(String accessToken, String refreshToken){
		// accessToken is accepted but never stored, so only the refresh token and the source are
		// sent.
		RefreshTokenRecord$Input refreshTokenRecordInput = new RefreshTokenRecord$Input();
		refreshTokenRecordInput.refreshToken = refreshToken;
		// The source is always the fixed value "app"; callers cannot override it.
		refreshTokenRecordInput.from = "app";
		return refreshTokenRecordInput;
	}
}
