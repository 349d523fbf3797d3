package com.renvenia.library.common.bean;

import java.io.Serializable;

/**
 * 列表条目基类
 */
public class ListEntity implements Serializable {
}
