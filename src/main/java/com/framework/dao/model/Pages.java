package com.framework.dao.model;

/**
 * 分页参数，DaoCRUDIF 的实现类使用
 */
public class Pages {
}
