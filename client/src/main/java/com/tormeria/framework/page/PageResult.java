package com.tormeria.framework.page;

import java.util.List;

import lombok.Data;

/**
 * 分页结果
 *
 * @param <T> 元素类型
 */
@Data
public class PageResult<T> {

    /**
     * 当前页码
     */
    private int pageNum;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 总页数
     */
    private int totalPages;

    /**
     * 总条数
     */
    private int total;

    /**
     * 当前页数据
     */
    private List<T> content;
}
