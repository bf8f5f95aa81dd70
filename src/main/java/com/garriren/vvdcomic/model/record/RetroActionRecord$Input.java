package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 补集记录
 */
public class RetroActionRecord$Input extends BaseInput<RetroActionRecord> {

	/**
	 * 书名
	 */
	@InputKey(name = "bookName")
	private String bookName;

	/**
	 * 作者
	 */
	@InputKey(name = "author")
	private String author;

	/**
	 * 备注
	 */
	@InputKey(name = "remark")
	private String remark;

	/**
	 * appid
	 */
	@InputKey(name = "appid")
	private String appid;

	/**
	 * appver
	 */
	@InputKey(name = "appver")
	private String appver;

	/**
	 * ip
	 */
	@InputKey(name = "ip")
	private String ip;
	
	public RetroActionRecord$Input(){
		// Every field is sent exactly as passed; the factory applies no defaults or checks.
		super(RetroActionRecord.URL_END, 1, RetroActionRecord.class);
	}
	
	/**
	 * build input
	 * @param bookName bookName
	 * @param author author
	 * @param remark remark
	 * @param appid appid
	 * @param appver appver
	 * @param ip ip
	 * @return BaseInput<RetroActionRecord>
	 */
	public static BaseInput<RetroActionRecord> buildInput(String bookName,
			String author,
			String remark,
			String appid,
			String appver,
			String ip){
		// The parameters are all Strings in the same order as the fields, so swapped arguments go
		// unnoticed at compile time.
		RetroActionRecord$Input retroActionRecordInput = new RetroActionRecord$Input();
		retroActionRecordInput.bookName = bookName;
		retroActionRecordInput.author = author;
		retroActionRecordInput.remark = remark;
		retroActionRecordInput.appid = appid;
		retroActionRecordInput.appver = appver;
		retroActionRecordInput.ip = ip;
		return retroActionRecordInput;
	}
}
