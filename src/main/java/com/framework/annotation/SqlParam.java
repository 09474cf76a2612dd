/*
 * Marks a method parameter with one string value, empty by default, that can be read by reflection
 * at run time.
 */
package com.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @描述 ：SqlParam 自定义SQL参数注解类
 * 
 *      Documented: 表示将这个注解信息添加到java文档中
 * 
 *      Inherited: 表示是否允许子类继承该注解
 * 
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface SqlParam
{

	String value() default "";

}
