/*
 * Marks a method with a table name and a primary key name for operation records, both readable by
 * reflection at run time.
 */
package com.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @描述 ：Log 自定义操作记录注解类
 * 
 *      Documented: 表示将这个注解信息添加到java文档中
 * 
 *      Inherited: 表示是否允许子类继承该注解
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Log
{

	String tableName() default "";

	String primaryKey() default "";

}
