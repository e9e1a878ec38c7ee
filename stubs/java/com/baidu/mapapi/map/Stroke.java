// Stand-in for the Baidu map SDK's Stroke: outline width (px) and colour of a circle.
package com.baidu.mapapi.map;

public final class Stroke {

    final int width;
    final int color;

    public Stroke(int width, int color) {
        this.width = width;
        this.color = color;
    }
}
