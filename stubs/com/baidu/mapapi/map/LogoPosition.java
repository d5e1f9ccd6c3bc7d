// Stand-in for the Baidu map SDK's map.LogoPosition: where the map draws its logo.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightTop
}
