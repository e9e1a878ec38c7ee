package com.garvimex.lovehouse.ui.checkhouse;

/**
 * Selection state of a house item: checked, unchecked, or not selectable.
 */
public enum HouseCheckState {

    /* 选中 */
    checked,

    /* 未选中 */
    unchecked,

    /* 不可选择 */
    disable
}
