// Stand-in for the Baidu map SDK's search.geocode.ReverseGeoCodeResult: the address found for
// coordinates. The app starts no reverse lookups, so nothing makes one here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
