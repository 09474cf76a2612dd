/*
 * Generic DAO contract over stored type T and condition type T1: insert, update, upsert and
 * delete, lookups by int id or string key, and lists filtered by a condition, paged by Pages,
 * returned as maps or limited by a data-auth string.
 */
package com.framework.api;

import com.framework.dao.model.Pages;

import java.util.List;
import java.util.Map;

/**
 * @描述 Dao基础接口
 */

public interface DaoCRUDIF<T, T1>
{

	public void insertDataObject(T dataObject);
	
	public void updateDataObject(T dataObject);
	
	public void insertOrUpdateDataObject(T dataObject);
	
	public void deleteDataObject(T dataObject);
	
	public List<T> getDataObjects();

	public T getDataObject(int id);

	public T getDataObject(String key);

	public List<T> getDataObjects(T1 dataObject);
	
	public List<T> getDataObjects(Pages pages);

	public List<T> getDataObjects(Pages pages, T1 dataObject);
	
	public List<Map<String, Object>> getDataObjectsArray(Pages pages, T1 dataObject);
	
	public List<T> getDataObjectsForDataAuth(String dataAuth, Pages pages, T1 dataObject);

}
