/*
 * Holds shared map-search state in a lazily created singleton: the current search type, MAP by
 * default, and an integer filter mask whose decimal digits mark which filters are on.
 * getFilterTypes decodes that mask into a list of filter codes from 1 to 4.
 */
package com.garvimex.lovehouse.ui.map;

import java.util.ArrayList;

public class MapSearchRequestManger {

    public enum SearchType{
        MAP,SEARCH;
    }

    private SearchType searchType = SearchType.MAP;
    private int filterMask = 0;
    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static MapSearchRequestManger instance = null;

    public static MapSearchRequestManger getInstance() {
        if (instance == null) {
            instance = new MapSearchRequestManger();
        }

        return instance;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    public void setFilterMask(int filterMask) {
        this.filterMask = filterMask;
    }

    /**
     * Codes are added in ascending order: the ones digit gives 1, tens gives 2, hundreds gives 3,
     * and thousands and above give 4. Each counts when it is above zero. Example: a mask of 1010
     * yields bus 0, battery 1, holdingTime 0, mortgage 1, so the result is [2, 4]. A mask of zero
     * or less returns an empty list.
     */
    public ArrayList<Integer> getFilterTypes() {
        ArrayList<Integer> selectedType = new ArrayList<Integer>();
        int index = 1;

        if (filterMask > 0) {
            // mortgage keeps everything from the thousands place upward, so a mask of 21000 gives
            // mortgage 21 and still adds only code 4.
            int mortgage=filterMask/(1000*1);
            int holdingTime=(filterMask-mortgage*1000*1)/(100*1);
            int battery=(filterMask-mortgage*1000*1-holdingTime*100*1)/(10*1);
            int bus=(filterMask-mortgage*1000*1-holdingTime*100*1-battery*10*1)/(1*1);

            if (bus > 0) {
                selectedType.add(1);
            } else {
                index = 0;
            }

            if (battery > 0) {
                index += 1;
                selectedType.add(2);
            }

            if (holdingTime > 0) {
                index += 1;
                selectedType.add(3);
            }

            if (mortgage > 0) {
                index += 1;
                selectedType.add(4);
            }
        }

        return selectedType;
    }

}
