/*
 * Holds one list filter: a type code, low and high prices, a room selection index and the label
 * shown for it. The price and type setters return this so calls can be chained, as copy does, and
 * select keeps the index and label in step.
 */
package unnamed;

public class FilterCondition {
    public FilterCondition() {
        super();
        this.highPrice = 0;
        this.lowPrice = 0;
        this.label = "全部";
        this.type = 0;
        this.selectedIndex = 0;
    }

    @Override public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public int getHighPrice() {
        return this.highPrice;
    }

    public FilterCondition setHighPrice(int highPrice) {
        this.highPrice = highPrice;
        return this;
    }

    public int getLowPrice() {
        return this.lowPrice;
    }

    public FilterCondition setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String title) {
        this.label = title;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Stores the index first, then picks the label: 0 to 4 have fixed labels, 5 gives one label
     * when sale is true and another when false, and 6 has one label; any other index changes
     * selectedIndex but leaves the old label in place.
     */
    public void select(boolean sale, int index) {
        this.selectedIndex = index;
        switch(index) {
            case 0: {
                this.label = "全部";
                break;
            }
            case 1: {
                this.label = "一室";
                break;
            }
            case 2: {
                this.label = "二室";
                break;
            }
            case 3: {
                this.label = "三室";
                break;
            }
            case 4: {
                this.label = "四室";
                break;
            }
            case 5: {
                if(sale) {
                    this.label = "五室";
                    break;
                }

                this.label = "四室以上";
                break;
            }
            case 6: {
                this.label = "五室以上";
                break;
            }
        }
    }

    public int getType() {
        return this.type;
    }

    public FilterCondition setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * clone also returns this result. Type, prices and label are carried over; selectedIndex is
     * not set, so the copy reports 0 whatever this one holds.
     */
    public FilterCondition copy() {
        FilterCondition condition = new FilterCondition();
        condition.setType(this.type).setHighPrice(this.highPrice)
                .setLowPrice(this.lowPrice).setLabel(this.label);
        return condition;
    }

    private int highPrice;
    private int lowPrice;
    private String label;
    private int type;
    private int selectedIndex;
}
