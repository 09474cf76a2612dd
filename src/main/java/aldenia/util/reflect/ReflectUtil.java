/*
 * Reflection helper bound to one class for listing its fields and, after setObject, to one
 * instance for calling public methods by name. getAllFields walks the class chain recursively.
 * doMethod needs setObject to have been called first.
 */
package aldenia.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 反射工具类：读取类的字段，调用对象的方法
 */
public class ReflectUtil {
	private Class<?> clazz;
	private Object object;

	public ReflectUtil(Class<?> clazz) {
		this.clazz = clazz;
	}

	/**
	 * 获取全部实例字段（含父类），按声明顺序，父类在前；静态字段不含
	 * 
	 * @return 字段名为key的Map
	 */
	public Map<String, Field> getAllFields() {
		Map<String, Field> fields = new LinkedHashMap<String, Field>();
		addFields(clazz, fields);
		return fields;
	}

	private static void addFields(Class<?> c, Map<String, Field> fields) {
		if (c == null) {
			return;
		}
		// The recursion runs before this class's own loop, so superclass fields come first. Past
		// Object, getSuperclass returns null and the recursion ends.
		addFields(c.getSuperclass(), fields);
		for (Field field : c.getDeclaredFields()) {
			// Static fields and compiler-generated synthetic fields, such as an inner class's
			// outer-instance reference, are skipped.
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				// A field whose name repeats a superclass field replaces that entry's value. The
				// key keeps the superclass position, because LinkedHashMap keeps the first
				// insertion order when a key is put again.
				fields.put(field.getName(), field);
			}
		}
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/**
	 * 调用所设对象的public方法
	 * 
	 * @param name 方法名
	 * @param parameterTypes 参数类型，无参为null
	 * @param args 参数，无参为null
	 * @return 方法的返回值
	 * @throws Exception
	 */
	public Object doMethod(String name, Class<?>[] parameterTypes, Object[] args) throws Exception {
		// getMethod searches public methods, inherited ones included, on the object's runtime
		// class, not on the class given to the constructor. A null parameterTypes means no
		// parameters. Reflection exceptions propagate to the caller.
		return object.getClass().getMethod(name, parameterTypes).invoke(object, args);
	}
}
