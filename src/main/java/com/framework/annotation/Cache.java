/*
 * Marks a method with cache settings that stay readable by reflection at run time: a CacheType,
 * which defaults to NONE, a lifetime in seconds that defaults to 0, a method name and a key
 * string, both empty by default.
 */
package com.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Cache 自定义缓存注解类
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Cache
{
	/**
	 * @方法说明：缓存类型; NONE:不使用缓存，EHCACHE:使用Ehcache缓存，REDIS:使用Redis缓存
	 */
	public enum CacheType
	{
		EHCACHE, REDIS, ALL, NONE
	}

	/**
	 * @方法说明：缓存类型，默认为NONE
	 */
	CacheType cacheType() default CacheType.NONE;

	/**
	 * @方法说明：缓存时间； 秒
	 */
	int cacheSeconds() default 0;

	/**
	 * @方法说明：缓存方法名
	 */
	String cacheMethodName() default "";

	/**
	 * @方法说明：缓存参数key
	 */
	String cacheKey() default "";
}
