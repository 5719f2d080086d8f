/*
 * Builds the signed GET requests for the resource pack and the notice list, and passes each reply
 * to FileUtils for storage. The sign is the MD5 of the query string with the app key appended. The
 * key is not sent itself. Pack flow: initRequset → FileUtils.saveTabsConfig → downloadResouce →
 * FileUtils.unPackageZip. Notice flow: requsetNoticeList → FileUtils.saveNoticeList →
 * downloadImage for each image notice.
 */
package com.elvano.noticesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.crypt.Md5;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.noticesdk.constant.ConstantParam;
import com.elvano.noticesdk.constant.UrlConstant;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpRequsetUtils {
	/**
	 * 初始化http请求
	 * */
	public static void initRequset(final Activity activity) {

		StringBuilder paramers = new StringBuilder();

		paramers.append("app_id=").append(ConstantParam.APPID);
		paramers.append("&device_id=").append(ConstantParam.DEVICE_ID);
		paramers.append("&game_id=").append(ConstantParam.GAMEID);
		paramers.append("&lang=").append(ConstantParam.LANG);
		// The query is copied before the key is appended, so the URL carries the signed parameters
		// but not the key.
		String paramersString = paramers.toString();
		paramers.append(ConstantParam.APPKEY);

		String sign = Md5.getMD5(paramers.toString());

		paramersString += "&sign=" + sign;
		RequestParams utilParam = new RequestParams();
		utilParam.setContentType("application/json");
		utilParam.setHeader("accept", "application/json");
		HttpUtils httpUtil = new HttpUtils();
		httpUtil.send(HttpRequest.HttpMethod.GET, UrlConstant.RESOURCE_URL_TO_USE + paramersString, utilParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(String response) {
				FileUtils.saveTabsConfig(activity, response);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				NoticeLog.d("initRequset,请求失败，msg为：" + msg);
			}

		});
	}

	/**
	 * 请求公告列表
	 * */
	public static void requsetNoticeList(final Activity activity) {
		StringBuilder paramers = new StringBuilder();
		paramers.append("app_id=").append(ConstantParam.APPID);
		paramers.append("&device_id=").append(ConstantParam.DEVICE_ID);
		paramers.append("&game_id=").append(ConstantParam.GAMEID);
		paramers.append("&lang=").append(ConstantParam.LANG);
		SharedPreferences totalConfig = activity.getSharedPreferences(ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
		// This is the "id,time|id,time" list that FileUtils.saveNoticeList last stored, empty on
		// first run.
		String notice_ids = totalConfig.getString("NoticeIdTimeList", "");
		NoticeLog.d("notice_ids :" + notice_ids);
		paramers.append("&notice_ids=").append(notice_ids);
		paramers.append("&op_id=").append(ConstantParam.OPID);
		paramers.append(ConstantParam.APPKEY);
		// The sign covers the raw notice_ids, while the URL below carries its UTF-8 URL-encoded
		// form; if encoding throws, an empty value is sent.
		String sign = Md5.getMD5(paramers.toString());
		String urlEncode = "";
		try {
			urlEncode = URLEncoder.encode(notice_ids, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder paramersToUse = new StringBuilder();
		paramersToUse.append("app_id=").append(ConstantParam.APPID);
		paramersToUse.append("&device_id=").append(ConstantParam.DEVICE_ID);
		paramersToUse.append("&game_id=").append(ConstantParam.GAMEID);
		paramersToUse.append("&lang=").append(ConstantParam.LANG);
		paramersToUse.append("&notice_ids=").append(urlEncode);
		paramersToUse.append("&op_id=").append(ConstantParam.OPID);
		paramersToUse.append("&sign=").append(sign);
		RequestParams utilParam = new RequestParams();
		utilParam.setContentType("application/json");
		utilParam.setHeader("accept", "application/json");
		HttpUtils httpUtil = new HttpUtils();
		httpUtil.send(HttpRequest.HttpMethod.GET, UrlConstant.NOTICE_URL_TO_USE + paramersToUse.toString(), utilParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(String response) {

				FileUtils.saveNoticeList(activity, response);

			}

			@Override
			public void onFailure(HttpException error, String msg) {

				NoticeLog.d("requsetNoticeList,请求失败，msg为：" + msg);
			}

		});
	}

	/**
	 * 下载资源
	 * */
	public static void downloadResouce(final Activity activity, final String resourceUrl, final String md5ThisTime) {

		// The zip is placed inside the folder it is extracted into: resource/<md5>/<md5>.zip.
		final String zipPath = activity.getExternalFilesDir(null) + "/notice/cache/resource/" + md5ThisTime + "/" + md5ThisTime + ".zip";
		NoticeLog.d("downloadResouce:resourceUrl是" + resourceUrl);
		NoticeLog.d("downloadResouce:zip的path是" + zipPath);
		File zip = new File(zipPath);
		// 如果已经下载了该资源，将其重新解压
		if (zip.exists() && zip.isFile()) {
			FileUtils.init(activity);
			if (FileUtils.folderPathToUse.startsWith("assets/") || !FileUtils.folderPathToUse.endsWith(md5ThisTime + "/")) {
				FileUtils.unPackageZip(activity, zipPath, md5ThisTime);
			}
		}
		HttpUtils httpUtil = new HttpUtils();
		httpUtil.download(resourceUrl, zipPath, true, new RequestCallBack<File>() {

			@Override
			public void onSuccess(File response) {
				NoticeLog.d("downloadResouce:资源下载完成");
				FileUtils.unPackageZip(activity, zipPath, md5ThisTime);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				NoticeLog.d("downloadResouce:请求失败，msg为：" + msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				NoticeLog.d("downloadResouce:现在进度" + current + "/" + total);
			}
		});

	}

	/**
	 * 下载图片
	 * */
	public static void downloadImage(final Activity activity, String imageUrl, String imageNameToSave) {
		// The target <AppId>_<GameId>/<lang>/<name>.png matches the folder FileUtils prunes, and
		// any older file there is deleted before downloading.
		String dirName = ConstantParam.APPID + "_" + ConstantParam.GAMEID;
		String imagePathToSave = activity.getExternalFilesDir(null) + "/notice/cache/resource/" + dirName + "/" + ConstantParam.LANG + "/" + imageNameToSave
				+ ".png";
		File f = new File(imagePathToSave);
		if (f.exists()) {
			NoticeLog.d("删除成功" + imagePathToSave);
			f.delete();
		}
		NoticeLog.d("downloadImage:imageUrl :" + imageUrl + ",imagePathToSave:" + imagePathToSave);
		HttpUtils httpUtil = new HttpUtils();
		httpUtil.download(imageUrl, imagePathToSave, true, new RequestCallBack<File>() {

			@Override
			public void onSuccess(File response) {
				NoticeLog.d("downloadImage:图片下載完成，路径为 :" + response.getAbsolutePath());
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				NoticeLog.d("downloadImage:请求失败，msg为：" + msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}
		});
	}
}
