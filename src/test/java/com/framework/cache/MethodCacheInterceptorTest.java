/*
 * Tests MethodCacheInterceptor as AOP advice on a proxied bean backed by an Ehcache cache.
 * Repeated calls with equal arguments reach the target only once, and afterPropertiesSet rejects
 * an interceptor with no cache.
 */
package com.framework.cache;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.config.Configuration;

public class MethodCacheInterceptorTest {

	public static class Prices {
		/**
		 * Counts the calls that get past the proxy to the real object.
		 */
		int calls;

		public String price(Integer id) {
			calls++;
			return "price of " + id;
		}

		public String label(Object key) {
			calls++;
			return key instanceof int[] ? Arrays.toString((int[]) key) : String.valueOf(key);
		}
	}

	@Test
	public void equalArgumentsAreServedFromTheCache() throws Exception {
		// A named configuration gives this test its own CacheManager, shut down in finally so the
		// cache does not outlive the test.
		CacheManager manager = new CacheManager(new Configuration().name("methodCacheTest"));
		try {
			Cache cache = new Cache(new CacheConfiguration("methods", 100));
			manager.addCache(cache);
			MethodCacheInterceptor interceptor = new MethodCacheInterceptor();
			interceptor.setCache(cache);
			// Called after setCache; without a cache it throws, as the last test shows.
			interceptor.afterPropertiesSet();
			Prices target = new Prices();
			// Prices implements no interface, so Spring proxies the class itself and the cast to
			// Prices works.
			ProxyFactory factory = new ProxyFactory(target);
			factory.addAdvice(interceptor);
			Prices prices = (Prices) factory.getProxy();

			assertEquals("price of 7", prices.price(7));
			assertEquals("price of 7", prices.price(7));
			assertEquals(1, target.calls);
			assertEquals("price of 8", prices.price(8));
			assertEquals(2, target.calls);
			// The cache key is the class name, the method name and the argument, joined by dots.
			assertEquals("price of 7", cache.get(Prices.class.getName() + ".price.7").getObjectValue());
			// "Aa" and "BB" have the same hash code; null and an int array are keys too.
			assertEquals("Aa", prices.label("Aa"));
			assertEquals("BB", prices.label("BB"));
			assertEquals("null", prices.label(null));
			assertEquals("[1, 2]", prices.label(new int[] { 1, 2 }));
			assertEquals("[1, 2]", prices.label(new int[] { 1, 2 }));
			// The six calls are 7, 8, Aa, BB, null and the first array. The second equal-content
			// array is served from the cache, while Aa and BB get separate entries despite their
			// equal hash codes.
			assertEquals(6, target.calls);
		} finally {
			manager.shutdown();
		}
	}

	@Test(expected = RuntimeException.class)
	public void refusesAMissingCache() throws Exception {
		// afterPropertiesSet without setCache throws a RuntimeException.
		new MethodCacheInterceptor().afterPropertiesSet();
	}
}
