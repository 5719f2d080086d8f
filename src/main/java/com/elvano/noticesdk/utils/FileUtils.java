/*
 * Keeps the notice SDK's on-disk cache in step with server replies: it picks the folder UI images
 * load from, records resource-pack and notice-list data in SharedPreferences, unpacks packs and
 * prunes stale notices and images. The static folderPathToUse starts as the bundled assets path
 * and is switched by init to a downloaded pack once that pack is complete. Pack updates run in
 * order: saveTabsConfig stores Md5ToDownload and starts the download, then unPackageZip extracts
 * the pack, deletes the previous pack, sets Md5ToUse and calls init again. saveNoticeList first
 * calls deleteNotice, which clears the notice store and returns only the kept entries, then writes
 * the new and kept notices back.
 */
package com.elvano.noticesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvano.noticesdk.constant.ConstantParam;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {

	/**
	 * Folder UI images are read from; empty until init runs, and afterwards either the assets path
	 * or a pack folder that ends with "/".
	 */
	public static String folderPathToUse = "";

	/**
	 * The assets path is always set first, so a missing, partial or unreadable pack falls back to
	 * it. A pack is used only if all six named images exist under
	 * resource/<Md5ToUse>/<AppId>_<GameId>/; for example Md5ToUse "abc", AppId "1" and GameId "2"
	 * give .../notice/cache/resource/abc/1_2/.
	 */
	public static void init(Activity activity) {
		folderPathToUse = "assets/noticesdk/" + ConstantParam.ORIENTATION + "/";

		SharedPreferences md5Config = activity.getSharedPreferences("NoticeSDKMD5", Context.MODE_PRIVATE);
		String md5ToUse = md5Config.getString("Md5ToUse", ""); // 在用的MD5
		String appId = md5Config.getString("AppId", ""); // app_id
		String gameId = md5Config.getString("GameId", ""); // game_id
		if (!TextUtils.isEmpty(md5ToUse)) {
			// AppId and GameId come from the values saveTabsConfig stored with the pack, not from
			// the current ConstantParam values.
			String dirName = appId + "_" + gameId;
			String resDirPath = activity.getExternalFilesDir(null) + "/notice/cache/resource/" + md5ToUse + "/" + dirName + "/";
			boolean isFileExist = false;
			File resDir = new File(resDirPath);
			if (resDir.exists() && resDir.isDirectory()) {
				if (isFileExist(resDirPath, "background.png") && isFileExist(resDirPath, "text-background.png") && isFileExist(resDirPath, "tab.png")
						&& isFileExist(resDirPath, "tab_selected.png") && isFileExist(resDirPath, "close.png") && isFileExist(resDirPath, "gamebackground.png")) {
					isFileExist = true;
				} else {
					isFileExist = false;
				}
			}
			if (isFileExist) {
				folderPathToUse = resDirPath;
			}
			NoticeLog.d("FileUtils:init:使用的文件夹路径为：" + folderPathToUse);
		}
	}

	/**
	 * The two parts are joined with no separator, so resDier must end with "/".
	 */
	public static boolean isFileExist(String resDier, String filepath) {
		File file = new File(resDier + filepath);
		return file.isFile() && file.exists();
	}

	/**
	 * 存储配置文件
	 * */
	public static void saveTabsConfig(Activity activity, String requsetResult) {
		// Only a reply with status "1" changes anything; any missing field throws JSONException,
		// which is caught, so nothing is stored.
		SharedPreferences md5Config = activity.getSharedPreferences("NoticeSDKMD5", Context.MODE_PRIVATE);
		try {
			JSONObject respond = new JSONObject(requsetResult);
			String status = respond.getString("status");
			String msg = respond.getString("msg");
			NoticeLog.d("FileUtils:saveTabsConfig:status :" + status + ",msg :" + msg);
			if (status.equals("1")) {
				String dataString = respond.getString("data");
				JSONObject resJson = new JSONObject(dataString).getJSONObject("res");
				String md5ThisTime = resJson.optString("key", "null"); // 本次需要下载的文件夹名字，即是MD5的值
				File resourceDir = new File(activity.getExternalFilesDir(null) + "/notice/cache/resource/");
				// The server key becomes a folder name, so it must resolve to a strict child of
				// the resource folder; a key such as "../x" resolves to .../notice/cache/x and is
				// rejected before anything is stored or downloaded.
				if (!isInsideDir(resourceDir, new File(resourceDir, md5ThisTime))) {
					NoticeLog.d("FileUtils:saveTabsConfig:key无效 :" + md5ThisTime);
					return;
				}
				// commit writes synchronously, so the pending MD5 and the ids init will later use
				// are saved before the download starts.
				md5Config.edit().putString("Md5ToDownload", md5ThisTime) // 需要下载的MD5
						.putString("AppId", ConstantParam.APPID).putString("GameId", ConstantParam.GAMEID).commit();
				String url = resJson.getString("url");
				HttpRequsetUtils.downloadResouce(activity, url, md5ThisTime);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void unPackageZip(Activity activity, String zipPath, String md5) {
		String folderPath = activity.getExternalFilesDir(null) + "/notice/cache/resource/" + md5 + "/";
		File resourceDir = new File(activity.getExternalFilesDir(null) + "/notice/cache/resource/");
		// The same containment check as saveTabsConfig, repeated because this method takes the md5
		// directly from its caller.
		if (!isInsideDir(resourceDir, new File(folderPath))) {
			NoticeLog.d("FileUtils:unPackageZip:md5无效 :" + md5);
			return;
		}
		File zipFile = new File(zipPath);
		try {
			// On IOException the steps below are skipped, so Md5ToUse and the pack in use stay as
			// they were.
			ZipUtils.unZipFiles(zipFile, folderPath);
			// 更新保存的数据
			SharedPreferences md5Config = activity.getSharedPreferences("NoticeSDKMD5", Context.MODE_PRIVATE);
			String md5ToUse = md5Config.getString("Md5ToUse", ""); // 在用的MD5
			File folderToDelete = new File(activity.getExternalFilesDir(null) + "/notice/cache/resource/" + md5ToUse);
			// The old pack is removed only when one is recorded, it differs from the new md5, and
			// it resolves inside the resource folder; re-extracting the pack already in use
			// therefore keeps its files.
			if (!TextUtils.isEmpty(md5ToUse) && !md5ToUse.equals(md5) && isInsideDir(resourceDir, folderToDelete)) {
				RecursionDeleteFile(folderToDelete);
			}
			md5Config.edit().putString("Md5ToUse", md5) // 正在使用的MD5
					.putString("Md5ToDownload", "") // 需要下载的MD5
					.commit();
			// Re-runs init so folderPathToUse moves to the new pack if all six images were
			// extracted.
			init(activity);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links. Appending the separator demands a strict
	 * child, so the folder itself and siblings such as resource2 beside resource both fail. Paths
	 * that cannot be resolved also count as outside.
	 */
	private static boolean isInsideDir(File dir, File target) {
		try {
			String dirPath = dir.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.startsWith(dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 删除旧的文件夹和文件
	 * */
	private static void RecursionDeleteFile(File file) {
		// Depth first: every child is removed before its directory. listFiles returns null when
		// the folder cannot be listed, and then only a delete of the folder itself is tried.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
				return;
			} else if (file.isDirectory()) {
				File[] childFile = file.listFiles();
				if (childFile == null || childFile.length == 0) {
					file.delete();
					return;
				}
				for (File f : childFile) {
					RecursionDeleteFile(f);
				}
				file.delete();
			}
		}
	}

	/**
	 * 存储公告列表
	 */
	public static void saveNoticeList(Activity activity, String requsetResult) {
		try {
			SharedPreferences totalConfig = activity.getSharedPreferences(ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);

			JSONObject respond = new JSONObject(requsetResult);
			String status = respond.getString("status");
			String msg = respond.getString("msg");
			NoticeLog.d("FileUtils:saveNoticeList:status :" + status + ",msg :" + msg);
			if (status.equals("1")) {
				String dataString = respond.getString("data");
				JSONObject data = new JSONObject(dataString);
				String idsNotDelete = data.getString("ids"); // 不需要删除的公告id
				// Orientation is taken from this reply and DisplayUtlis is re-initialised before
				// anything else is stored.
				ConstantParam.ORIENTATION = data.getString("orientation");
				// 重新初始化判断方向
				DisplayUtlis.init(activity);

				// 删除公告
				JSONObject noticeJson = deleteNotice(activity, idsNotDelete);

				// 存储公告列表
				JSONArray noticeArray = data.getJSONArray("notice");
				SharedPreferences noticeJsonList = activity.getSharedPreferences(ConstantParam.LANG + "NoticedSdkNoticeListJsonObject", Context.MODE_PRIVATE);
				// Read after deleteNotice has cleared this file and rewritten the image map, so it
				// starts from the map already pruned to the kept ids, or is empty.
				String imageJson = noticeJsonList.getString("NoticedSdkImagePath", "");
				NoticeLog.d("FileUtils:saveNoticeList:进入循环前，imageJson" + imageJson);
				JSONObject imagePathJson;
				if (!TextUtils.isEmpty(imageJson)) {
					imagePathJson = new JSONObject(imageJson);
				} else {
					imagePathJson = new JSONObject();
				}

				File imageDir = new File(activity.getExternalFilesDir(null) + "/notice/cache/resource/" + ConstantParam.APPID + "_" + ConstantParam.GAMEID + "/"
						+ ConstantParam.LANG);
				StringBuilder noticeIdListBuilder = new StringBuilder();
				StringBuilder noticeIdTimeListBuilder = new StringBuilder();
				// 把新的公告加到原来的SharedPreference
				if (noticeArray.length() != 0) {
					for (int i = 0; i < noticeArray.length(); i++) {
						JSONObject json = noticeArray.getJSONObject(i);
						String id = json.getString("id");
						String type = json.getString("type");
						String updateTime = json.getString("updatetime");
						JSONObject content = json.getJSONObject("content");
						// 类型判断 1：文本公告 2：图片公告
						if (type.equals("1")) {
							String text = content.getString("content");
							// 文本不为空，才进行存储，且改变倒计时
							if (!TextUtils.isEmpty(text)) {
								totalConfig.edit().putBoolean("NoticeIngoreTime", true).commit();
							} else {
								continue;
							}
						} else if (type.equals("2")) {
							String imageUrl = content.getString("imageUrl");
							// 图片不为空，才进行存储，且改变倒计时
							if (!TextUtils.isEmpty(imageUrl) && isInsideDir(imageDir, new File(imageDir, "NoticekeyImage" + id + updateTime + ".png"))) {
								totalConfig.edit().putBoolean("IngoreTime", true).commit();
								// The image name joins the id and the update time, so a changed
								// time gives a new file; id "5" with updatetime "20" gives
								// NoticekeyImage520.png.
								imagePathJson.put(id, "NoticekeyImage" + id + updateTime);
								// 下载图片
								HttpRequsetUtils.downloadImage(activity, imageUrl, "NoticekeyImage" + id + updateTime);
							} else {
								continue;
							}
						}
						// The builders produce "5|6" for NoticeIdList and "5,20|6,30" for
						// NoticeIdTimeList.
						if (TextUtils.isEmpty(noticeIdListBuilder.toString())) {
							noticeIdListBuilder.append(id);
							noticeIdTimeListBuilder.append(id).append(",").append(updateTime);
						} else {
							noticeIdListBuilder.append("|").append(id);
							noticeIdTimeListBuilder.append("|").append(id).append(",").append(updateTime);
						}
						// 存储公告
						noticeJsonList.edit().putString(id, json.toString()).commit();
						noticeJsonList.edit().putString("updatatime" + id, updateTime).commit();
					}
				}
				// Puts back the kept notices returned by deleteNotice. Only the updatatime<id>
				// entries add to the time list: {"7": ..., "updatatime7": "100"} appends "7,100".
				Iterator<String> keys = noticeJson.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					String noticeBean = noticeJson.getString(key);
					noticeJsonList.edit().putString(key, noticeBean).commit();
					if (!TextUtils.isEmpty(noticeIdTimeListBuilder.toString()) && key.startsWith("updatatime")) {
						noticeIdTimeListBuilder.append("|").append(key.replace("updatatime", "")).append(",").append(noticeBean);
					} else if (TextUtils.isEmpty(noticeIdTimeListBuilder.toString()) && key.startsWith("updatatime")) {
						noticeIdTimeListBuilder.append(key.replace("updatatime", "")).append(",").append(noticeBean);
					}
				}

				noticeJsonList.edit().putString("NoticedSdkImagePath", imagePathJson.toString()).commit();

				// 把本次不需要删除的公告id 放入原来的id列表
				if (TextUtils.isEmpty(noticeIdListBuilder.toString())) {
					totalConfig.edit().putString("NoticeIdList", idsNotDelete).commit();
				} else if (TextUtils.isEmpty(idsNotDelete)) {
					totalConfig.edit().putString("NoticeIdList", noticeIdListBuilder.toString()).commit();
				} else {
					noticeIdListBuilder.append("|").append(idsNotDelete);
					totalConfig.edit().putString("NoticeIdList", noticeIdListBuilder.toString()).commit();
				}
				totalConfig.edit().putString("NoticeIdTimeList", noticeIdTimeListBuilder.toString()).commit();
				// If a label is missing, JSONException is thrown here, but everything committed
				// above stays written.
				String textString = data.getString("text");
				// 存储button文字信息
				if (!TextUtils.isEmpty(textString)) {
					JSONObject textJson = new JSONObject(textString);
					totalConfig.edit().putString("noticekey", textJson.getString("noticekey")).putString("untipkey", textJson.getString("untipkey"))
							.putString("knowkey", textJson.getString("knowkey")).putString("nonoticekey", textJson.getString("nonoticekey")).commit();
				}
				String tabsString = data.getString("tabs");
				if (!TextUtils.isEmpty(tabsString)) {
					JSONArray tabs = new JSONArray(tabsString);
					SharedPreferences tabConfigPreference = activity.getSharedPreferences(ConstantParam.LANG + "NoticedSdkTAB", Context.MODE_PRIVATE);
					for (int i = 0; i < tabs.length(); i++) {
						JSONObject tabObject = tabs.getJSONObject(i);
						String sort = tabObject.getString("sort");
						// Each tab is stored under its sort value, so a repeated sort overwrites
						// the earlier tab while TabCounts still counts every entry.
						tabConfigPreference.edit().putString(sort, tabObject.toString()).commit();
					}
					totalConfig.edit().putInt("TabCounts", tabs.length()).commit();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除公告
	 * */
	private static JSONObject deleteNotice(Context context, String idsNotDelete) {
		SharedPreferences noticeJsonList = context.getSharedPreferences(ConstantParam.LANG + "NoticedSdkNoticeListJsonObject", Context.MODE_PRIVATE);
		String imageJson = noticeJsonList.getString("NoticedSdkImagePath", "");
		JSONObject noticesJson = new JSONObject();
		try {
			if (TextUtils.isEmpty(idsNotDelete)) {
				noticeJsonList.edit().clear().commit();
				deleteImage(context, null, imageJson, noticeJsonList);
			} else if (!idsNotDelete.contains("|")) {
				String notice = noticeJsonList.getString(idsNotDelete, "");
				String noticeUpdataTime = noticeJsonList.getString("updatatime" + idsNotDelete, "-1");
				String[] id = new String[] { idsNotDelete };
				if (!TextUtils.isEmpty(notice)) {
					noticesJson.put(idsNotDelete, notice);
					noticesJson.put("updatatime" + idsNotDelete, noticeUpdataTime);
				}
				noticeJsonList.edit().clear().commit();
				deleteImage(context, id, imageJson, noticeJsonList);
			} else if (idsNotDelete.contains("|")) {
				// The ids are split on "|"; a listed id that has no stored notice is simply
				// dropped.
				String[] idsNotDeleteArray = idsNotDelete.split("\\|");
				for (int i = 0; i < idsNotDeleteArray.length; i++) {
					String notice = noticeJsonList.getString(idsNotDeleteArray[i], "");
					String noticeUpdataTime = noticeJsonList.getString("updatatime" + idsNotDeleteArray[i], "-1");
					if (!TextUtils.isEmpty(notice)) {
						noticesJson.put(idsNotDeleteArray[i], notice);
						noticesJson.put("updatatime" + idsNotDeleteArray[i], noticeUpdataTime);
					}
				}
				noticeJsonList.edit().clear().commit();
				deleteImage(context, idsNotDeleteArray, imageJson, noticeJsonList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return noticesJson;
	}

	/**
	 * 删除图片
	 * */
	private static void deleteImage(Context context, String[] ids, String imageJson, SharedPreferences noticeJsonList) {
		HashSet<String> id = new HashSet<String>();
		NoticeLog.d("FileUtils:deleteImage:进入删除照片，imageJson:" + imageJson);

		// 如果图片记录不为空，说明有图片
		if (!TextUtils.isEmpty(imageJson)) {
			if (ids != null) {
				// 往hash表里加值
				Collections.addAll(id, ids);
			}
			try {
				// 取出当前SharedPreference存储的数据的ID，并加入到hash表执行判断，如果加入成功，说明该ID不需要，则删除，否则，重组该JSON
				JSONObject imagePath = new JSONObject(imageJson);
				JSONObject newImagePath = new JSONObject();
				Iterator<String> keys = imagePath.keys();
				String dirName = ConstantParam.APPID + "_" + ConstantParam.GAMEID;
				File imageDir = new File(context.getExternalFilesDir(null) + "/notice/cache/resource/" + dirName + "/" + ConstantParam.LANG);
				while (keys.hasNext()) {
					String key = keys.next();
					String path = imagePath.getString(key);
					if (!id.add(key)) {
						newImagePath.put(key, imagePath.get(key));
					} else {
						File file = new File(context.getExternalFilesDir(null) + "/notice/cache/resource/" + dirName + "/" + ConstantParam.LANG + "/" + path + ".png");
						if (isInsideDir(imageDir, file) && file.exists() && file.isFile()) {
							file.delete();
						}
					}
				}
				// Writes the pruned map into the store that deleteNotice has just cleared.
				noticeJsonList.edit().putString("NoticedSdkImagePath", newImagePath.toString()).commit();
				NoticeLog.d("FileUtils:deleteImage:删除照片结束，imageJson:" + newImagePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
