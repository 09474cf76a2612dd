package com.framework.cache;

import java.util.Arrays;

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
		// Example: class a.B, method get and one Integer argument 7 give a.B.get.7, since
		// Integer's hashCode is its value.
		sb.append(className).append('.').append(methodName);
		
		if ((parameters != null) && (parameters.length != 0))
		{
			for (int i = 0; i < parameters.length; i++)
			{
				if(parameters[i].getClass().isArray()){
					sb.append('.').append(Arrays.toString((Object[])parameters[i]));
				}else if(parameters[i].getClass().isPrimitive()){
					sb.append('.').append(parameters[i]);
				}else{
					// Only the hash code goes into the key, so two arguments with equal hash codes
					// share an entry.
					sb.append('.').append(parameters[i].hashCode());
				}
			}
		}
			
		return sb.toString();
	}
}
