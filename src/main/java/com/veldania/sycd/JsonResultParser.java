/*
 * Joins the recognised words of one speech result: for each element of the ws array it takes the w
 * text of the first cw candidate. For example, {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]}
 * gives 你好.
 */
package com.veldania.sycd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonResultParser {

	public static String parseResult(String json){
		StringBuffer result = new StringBuffer();
		
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);
			
			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 转写结果词，默认使用第一个结果
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				result.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result.toString();
	}
}
