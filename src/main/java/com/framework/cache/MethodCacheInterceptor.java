/*
 * Caches method results in an Ehcache cache as AOP around-advice: invoke builds a key from the
 * target class, method name and arguments through getCacheKey. A hit returns the stored value; a
 * miss runs the method, stores the result, then returns it. setCache must run before
 * afterPropertiesSet, which rejects a null cache.
 */
package com.framework.cache;

import java.io.Serializable;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.beans.factory.InitializingBean;

/**
 * 
 * @ClassName MethodCacheInterceptor
 * @描述：方法 缓存拦截器
 */
public class MethodCacheInterceptor extends EhcacheSupport implements
		MethodInterceptor, InitializingBean
{
	private Cache cache;

	public void afterPropertiesSet() throws Exception
	{
		if (this.cache == null)
		{
			throw new RuntimeException("Cache can not be null");
		}

	}
	
	public Object invoke(MethodInvocation invocation) throws Throwable
	{       
			String className = invocation.getThis().getClass().getName();
			String methodName = invocation.getMethod().getName();
			Object[] parameters =  invocation.getArguments();
			String cacheKey = getCacheKey(className, methodName, parameters);
			Element element = cache.get(cacheKey);
		if (element == null)
		{
			System.out.println("===["+className+"]"+",["+methodName+"]"+","+"set cache");
			Object r = invocation.proceed();
			// A result that is not Serializable throws ClassCastException here, after the method
			// has already run, and nothing is cached.
			element = new Element(cacheKey, (Serializable) r);
			cache.put(element);
		}	

		System.out.println("===["+className+"]"+",["+methodName+"]"+","+"get cache");

		return element.getObjectValue();
	}

	public Cache getCache()
	{
		return cache;
	}

	public void setCache(Cache cache)
	{
		this.cache = cache;
	}

}
