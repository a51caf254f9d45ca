/*
 * Serializable settings for one home tab: the title and class name are set by the constructor, and
 * the icons, colors and title size are set later through setters. Accessors are plain, with no
 * validation.
 */
package com.example.homelibrary.bean;

import java.io.Serializable;

public class HomeTabBean implements Serializable {

    /**
     * Kept only as a string; nothing in this class interprets it.
     */
    private String className;

    /**
     * tab标题
     */
    private String title;

    /**
     * tab默认ICON
     */
    private String icon;

    /**
     * tab选中ICON
     */
    private String iconSelected;

    /**
     * tab标题默认颜色
     */
    private int titleColor;

    /**
     * tab标题选中颜色
     */
    private int titleSelectedColor;

    /**
     * tab标题字体大小
     */
    private int titleSize;

    /**
     * Leaves both icons null and the color and size fields at 0 until their setters run.
     */
    public HomeTabBean(String title, String className) {
        this.title = title;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSelectedColor() {
        return titleSelectedColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSelectedColor(int titleSelectedColor) {
        this.titleSelectedColor = titleSelectedColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
