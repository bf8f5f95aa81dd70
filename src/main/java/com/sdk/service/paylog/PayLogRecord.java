/*
 * Holds one payment log entry as serializable fields, which PayLogUploadRequest reads through the
 * getters to build its query. Only payType, selfOrderId, subCode, payStatus and price have
 * setters. The other fields keep their defaults unless the object is deserialized: empty strings
 * for the String fields and 0 for the ints. toString prints a subset of the fields for logging.
 */
package com.sdk.service.paylog;

import java.io.Serializable;

/**
 * <p>
 * 支付日志。
 * </p>
 */
public final class PayLogRecord implements Serializable {

	/**
	 * 支付类型。
	 */
	private int payType;

	/**
	 * 计费点。
	 */
	private String payPoint = "";

	/**
	 * 资源ID。
	 */
	private int resId;
	/**
	 * 价格。
	 */
	private int price;

	/**
	 * 本方订单ID。
	 */
	private String selfOrderId = "";

	/**
	 * 第三方订单ID。
	 */
	private String tpOrderId = "";

	/**
	 * 未使用的字段。
	 */
	private String reserved = "";

	/**
	 * 子代码。
	 */
	private int subCode;

	/**
	 * 渠道支付类型。
	 */
	private String channelPayType = "";

	/**
	 * 渠道支付代码。
	 */
	private String channelPayCode = "";

	/**
	 * 序号。
	 */
	private int sequence;

	/**
	 * 支付状态。
	 */
	private int payStatus;

	/**
	 * 时间。
	 */
	private String time = "";

	/**
	 * 时间戳。
	 */
	private int stamp = 0;

	/**
	 * 支付方式。
	 */
	private int payMode;

	public final int getSequence() {
		return this.sequence;
	}

	public final void setPayType(final int payType) {
		this.payType = payType;
	}

	/**
	 * Pads the id with random digits up to 32 characters, then forces the character at index 5 to
	 * '9'. Example: "ABC123" (6 chars) gets 26 random digits appended, and its '3' at index 5
	 * becomes '9', giving "ABC129" followed by 26 digits. An input of 32 or more characters is
	 * kept at full length with nothing appended, and a null input throws at length().
	 */
	public final void setSelfOrderId(final String selfOrderId) {
		// 用随机数字补足到32位，并把第6位替换为9
		final int orderIDsize = 32;
		String strRandomStuff = "";
		{
			final int nRandomStuffSize = orderIDsize - selfOrderId.length();
			if (nRandomStuffSize > 0) {
				final StringBuilder oBuilder = new StringBuilder();
				for (int i = 0; i < nRandomStuffSize; ++i) {
					// Math.random() is in [0, 1), so multiplying by 10.0 and casting to int
					// truncates to a single digit from 0 to 9.
					final int cValue = (int) (10.0 * java.lang.Math.random());
					oBuilder.append(cValue);
				}

				strRandomStuff = oBuilder.toString();
			}
		}
		final String strTemp = selfOrderId + strRandomStuff;
		final int nStuffStartPos = 5;
		// After padding, the length is at least 32, so index 5 always exists and the replacement
		// always happens.
		final int nStuffEndPos = strTemp.length();
		final StringBuilder oBuilder = new StringBuilder();
		for (int i = 0; i < nStuffEndPos; ++i) {
			if (i == nStuffStartPos)
				oBuilder.append("9");
			else
				oBuilder.append(strTemp.charAt(i));
		}
		final String strCalledId = oBuilder.toString();

		this.selfOrderId = strCalledId;
	}

	public final int getPayMode() {
		return this.payMode;
	}

	public final void setSubCode(final int subCode) {
		this.subCode = subCode;
	}

	public final String getChannelPayCode() {
		return this.channelPayCode;
	}

	public final void setPayStatus(final int payStatus) {
		this.payStatus = payStatus;
	}

	public final String getChannelPayType() {
		return this.channelPayType;
	}

	public final void setPrice(final int price) {
		this.price = price;
	}

	public final int getPayType() {
		return this.payType;
	}

	public final String getPayPoint() {
		return this.payPoint;
	}

	public final int getResId() {
		return this.resId;
	}

	public final String getSelfOrderId() {
		return this.selfOrderId;
	}

	public final String getTpOrderId() {
		return this.tpOrderId;
	}

	public final int getSubCode() {
		return this.subCode;
	}

	public final int getPayStatus() {
		return this.payStatus;
	}

	public final int getPrice() {
		return this.price;
	}

	public final String getTime() {
		return this.time;
	}

	public final int getStamp() {
		return this.stamp;
	}

	/**
	 * 转成字符串。
	 * 
	 * @return 包含相关信息的字符串
	 */
	@Override
	public final String toString() {
		// The channel fields, sequence, payMode and reserved are left out of this text.
		return "payType=" + this.payType + ",payPoint=" + this.payPoint
				+ ",payStatus=" + this.payStatus + ",price=" + this.price
				+ ",resID=" + this.resId + ",selfOrderId=" + this.selfOrderId
				+ ",subCode=" + this.subCode + ",tpOrderId=" + this.tpOrderId
				+ ",time=" + this.time + ",stamp=" + this.stamp;
	}

}
