package com.garvimex.lovehouse.common.utils;

/**
 * Picks the button layout; each constant notes what callers must handle.
 */
public enum DialogType {
	/* 单按钮 */
	SINGLE, 
	
	/* 两个按钮 需要处理validate */
	EXCUTE, 
	
	/* 多个按钮   需要处理content  title 的解析*/
	CUSTOMER
}
