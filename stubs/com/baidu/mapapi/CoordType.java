// Stand-in for the Baidu map SDK's CoordType: the coordinate systems map APIs take.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
