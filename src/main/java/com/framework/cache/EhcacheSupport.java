package com.framework.cache;

import org.apache.commons.lang.ArrayUtils;

public class EhcacheSupport
{

	/**
	 * @描述：通过className、methodName、parameters获取缓存的Key
	 * 
	 * @param className
	 * @param methodName
	 * @param parameters
	 * @return
	 */
	public String getCacheKey(String className, String methodName, Object[] parameters)
	{
		StringBuffer sb = new StringBuffer();
		// Example: class a.B, method get and one Integer argument 7 give a.B.get.7.
		sb.append(className).append('.').append(methodName);
		
		if ((parameters != null) && (parameters.length != 0))
		{
			for (int i = 0; i < parameters.length; i++)
			{
				if(parameters[i] != null && parameters[i].getClass().isArray()){
					// Arrays of objects and of primitives alike are written element by element.
					sb.append('.').append(ArrayUtils.toString(parameters[i]));
				}else if(parameters[i] == null || parameters[i].getClass().isPrimitive()){
					sb.append('.').append(parameters[i]);
				}else{
					// The argument's text goes into the key, so arguments that only share a hash
					// code get their own entries.
					sb.append('.').append(parameters[i].toString());
				}
			}
		}
			
		return sb.toString();
	}
}
