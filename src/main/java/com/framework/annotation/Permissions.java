/*
 * Marks a method with a permission strategy from PermissionType that stays readable at run time,
 * defaulting to OWN, and holds two alias prefix constants, each ending in a dot.
 */
package com.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @描述 ：Permissions 自定义权限注解类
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
public @interface Permissions
{
	/**
	 * As fields of an annotation type these are implicitly public static final, read as
	 * Permissions.PermissionSQLCreatedByAlias and Permissions.PermissionSQLDepartmentCodeAlias.
	 */
	public String PermissionSQLCreatedByAlias = "createdByAlias.";// 创建人字段别名
	public String PermissionSQLDepartmentCodeAlias = "departmentCodeAlias.";// 部门编码字段别名

	public enum PermissionType
	{
		OWN, COMPANY, OTHERCOMPANY, ALL, ORG, DATA_AUTH;
	}; // Permissions 自定义注解的值类型，每个枚举类型对应不同的权限策略

	PermissionType value() default PermissionType.OWN; // OWN的值设为默认值
}
