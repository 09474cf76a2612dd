/*
 * Builds JSON response text by string concatenation: getDataJson wraps a data value, an optional
 * pages object and extra key/value pairs into one object, and getErrorJson builds errCode/errMsg
 * objects from the static errorMap table. Codes absent from the table are answered as code -1.
 * Data and pages text is inserted as given, so it must already be valid JSON.
 */
package com.framework.controller;

import com.framework.dao.model.JsonParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * @ClassName:  JsonTextUtil
 * @描述：json文本工具类
 */

public class JsonTextUtil{
    /**
     * 错误码键值对
     */
    public final static Map<Integer,String>  errorMap = new HashMap<Integer,String>();
    
    static{
    	// Codes missing from this map fall back to -1 in getErrorJson; these messages go into JSON
    	// unescaped, so keep quotes out of them.
    	errorMap.put(0, "成功");
    	errorMap.put(-1, "未知错误");
    	errorMap.put(11, "用户端验证错误");
    	errorMap.put(101, "服务暂不可用");
    	errorMap.put(102, "请求超时");
    	errorMap.put(103, "无法找到服务器资源");
    	errorMap.put(1001, "无效的access token");
    	errorMap.put(1002, "无权限访问数据 ");
    	errorMap.put(1003, "需要HTTPS请求");
    	errorMap.put(1004, "用户名或密码错误");
    	errorMap.put(10001, "未知的方法");
    	errorMap.put(10002, "请求参数无效");
    }
    
	/**
	 * @描述：获得成功时的Json格式
	 * @param dataJson 需要返回的数据
	 * @return 组装的json
	 */
	public static String getDataJson(String dataJson, List<JsonParam> jsonParamList)
	{
		StringBuffer json = new StringBuffer("{");
		if (StringUtils.isNotBlank(dataJson))
		{
			// dataJson goes in unquoted, so it must be JSON text such as [1,2]; a null, empty or
			// whitespace-only value gives a data member of [].
			json.append("\"data\":" + dataJson);
		} else
		{
			json.append("\"data\":[]");
		}
		if ((jsonParamList != null) && (jsonParamList.size() > 0))
		{
			for (JsonParam jsonParam : jsonParamList)
			{
				// Each JsonParam becomes a string member with key and value placed between quotes
				// without escaping; key total and value 5 give ,"total":"5".
				json.append(",\"" + jsonParam.getKey() + "\":");
				json.append("\""+jsonParam.getValue()+"\"");
			}
		}
		json.append("}");
		return json.toString();
	}
	/**
	 * @描述：获得成功时的Json格式
	 * @param dataJson data参数Json字符串
	 * @param pagesJson pages参数Json字符串
	 * @return 组装的json
	 */
	public static String getDataJson(String dataJson, String pagesJson, List<JsonParam> jsonParamList)
	{
		StringBuffer json = new StringBuffer("{");
		if (StringUtils.isNotBlank(dataJson))
		{
			json.append("\"data\":" + dataJson);
		} else
		{
			json.append("\"data\":[]");
		}
		if (StringUtils.isNotBlank(pagesJson))
		{
			json.append(",\"pages\":" + pagesJson);
		} else
		{
			// A blank pagesJson still yields a pages member holding an empty object, so the pages
			// key is always present.
			json.append(",\"pages\":{}");
		}
		if ((jsonParamList != null) && (jsonParamList.size() > 0))
		{
			for (JsonParam jsonParam : jsonParamList)
			{
				json.append(",\"" + jsonParam.getKey() + "\":");
				json.append("\""+jsonParam.getValue()+"\"");
			}
		}
		json.append("}");
		return json.toString();
	}

	/**
	 * @描述：获得异常时的Json格式
	 * @param errCode 自定义错误码
	 * @return 组装的json
	 */
	public static String getErrorJson(Integer errCode)
	{
		// A null errCode matches no key and ends in the -1 fallback below.
		for (Integer key : errorMap.keySet())
		{
			if (key.equals(errCode))
			{
				return "{\"errCode\":" + errCode + ",\"errMsg\":\""+ errorMap.get(key) + "\"}";
			}
		}
		// For example code 999 is not in the table, so the result carries code -1 and its table
		// message.
		return getErrorJson(-1);
	}
	
	/**
	 * @描述：获得异常时的Json格式
	 * @param errCode 自定义错误码
	 * @param errMsg 自定义错误消息
	 * @return 组装的json
	 */
	public static String getErrorJson(Integer errCode,String errMsg)
	{
		for (Integer key : errorMap.keySet())
		{
			if (key.equals(errCode))
			{
				// Only code -1 uses the caller's errMsg, with Java string escaping applied; any
				// other known code ignores errMsg and returns the table's message.
				if(errCode==-1){
					return "{\"errCode\":" + errCode + ",\"errMsg\":\"" + StringEscapeUtils.escapeJava(errMsg) + "\"}";
				}else{
					return "{\"errCode\":" + errCode + ",\"errMsg\":\""+ errorMap.get(key) + "\"}";
				}
			}
		}
		// An unknown code gets the table message for -1, not the caller's errMsg.
		return getErrorJson(-1);
	}
	
	/**
	 * @描述：获得异常时的Json格式
	 * @param errCode 自定义错误码
	 * @param errMsg 自定义错误消息
	 * @param appendMsgJson 追加的Json对象字符串，去掉首尾括号后拼接
	 * @return 组装的json
	 */
	public static String getErrorJson(Integer errCode,String errMsg,String appendMsgJson)
	{
		for (Integer key : errorMap.keySet())
		{
			if (key.equals(errCode))
			{
				if(errCode==-1){
					// appendMsgJson loses its first and last characters, so {"a":1} contributes
					// "a":1 as extra members; it must be non-null with at least two characters or
					// this call throws.
					return "{\"errCode\":" + errCode + ",\"errMsg\":\""+StringEscapeUtils.escapeJava(errMsg)+"\""
					+","+appendMsgJson.substring(1, appendMsgJson.length()-1)+ "}";
				}else{
					return "{\"errCode\":" + errCode + ",\"errMsg\":\""+ errorMap.get(key) + "\""
							+","+appendMsgJson.substring(1, appendMsgJson.length()-1)+ "}";
				}
			}
		}
		return getErrorJson(-1);
	}
}
