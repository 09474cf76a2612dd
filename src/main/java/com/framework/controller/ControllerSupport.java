/*
 * Gives controllers shared helpers: setting the response content type, building the application's
 * base URL, reading a POST body as text, and turning Spring BindingResult errors into a message
 * map, optionally copied into the view Model. Subclasses must supply their error page URL.
 */
package com.framework.controller;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;

public abstract class ControllerSupport
{
	/**
     * 设置响应的字符集
     */
    public void setResponseCharset(HttpServletResponse response, String charset){
        response.setContentType("text/html;charset="+charset);
    } 
    
    /**
     * 获得当前工程的根URL地址
     */
    public String getBasePath(HttpServletRequest request){
    	
        //得到工程名
    	String path = request.getContextPath();
    	String basePath = request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+path+"/";
        return basePath;
    }
	
    /**
     * 读取POST请求体字符串
     */
    public String getPostRequestString(HttpServletRequest request){
    	
    	StringBuffer requestParamStr = new StringBuffer("");
		try 
		{
	        // The body is decoded as UTF-8 whatever charset the request declares, and readLine
	        // drops line breaks, so a multi-line body comes back joined into one line.
	        BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(),"utf-8"));
	        String line = null;
	        while ((line = br.readLine()) != null) 
	        {
	        	requestParamStr.append(line);
	        }
	        br.close();
		}
		catch (Exception e)
		{
			// On a read error the stack trace is printed and the text read so far, possibly empty,
			// is returned instead of an exception.
			e.printStackTrace();
		}
		return requestParamStr.toString();
    }
	/**
	 * @描述：验证参数返回错误信息
	 * 
	 * @param bindingResult
	 * @return errorMap 错误信息Map
	 */
	public Map<String, String> validateParameters(BindingResult bindingResult)
	{
		StringBuffer hints = new StringBuffer();
		Map<String, String> errorMap = new HashMap<String, String>();
		if (bindingResult.hasErrors())
		{
			for (ObjectError objectError : bindingResult.getAllErrors())
			{
				// The key is the field name plus Hint, for example nameHint, or for an object-level
				// error the object name plus Hint; a later error on the same key replaces the earlier
				// message.
				String name = objectError instanceof FieldError ? ((FieldError) objectError).getField()
						: objectError.getObjectName();
				errorMap.put(name + "Hint",objectError.getDefaultMessage());
				if (hints.toString().equals(""))
				{
					hints.append(objectError.getDefaultMessage());
				} else
				{
					// Messages after the first are joined with ;<br/>, so errors a and b give
					// a;<br/>b for an HTML alert.
					hints.append(";<br/>" + objectError.getDefaultMessage());
				}
			}
			// The hint entry marks that validation failed; with no errors the method returns an
			// empty map.
			errorMap.put("hint", "hint");
			errorMap.put("alertMessage", hints.toString());
			return errorMap;
		}
		return errorMap;
	}
	
	
	/**
	 * @描述：验证参数
	 * 
	 * @param bindingResult
	 * @return errorMap 错误信息Map
	 */
	public Map<String, String> validateParameters(BindingResult bindingResult,
			Model model)
	{
		// 错误信息Map
		Map<String, String> errorMap = validateParameters(bindingResult);
		if (errorMap.size() > 0)
		{
			for (Map.Entry<String, String> error : errorMap.entrySet())
			{
				// Each entry, including hint and alertMessage, becomes a model attribute under its
				// own key so the view can show it.
				model.addAttribute(error.getKey(), error.getValue());
			}
			return errorMap;
		} else
		{
			return errorMap;
		}
	}
	
	/**
	 * @描述：返回到错误页面URL
	 */
	public abstract String getExceptionRedirectURL();
}
