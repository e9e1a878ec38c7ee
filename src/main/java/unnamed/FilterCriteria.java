package unnamed;

/**
 * Mutable filter criteria holder for the sale module: min/max price,
 * sort name, sort sequence and house age.
 */
public class FilterCriteria {

    private int minPrice = 0;
    private int maxPrice = 0;
    /**
     * The default sort name equals the first sort option built in SaleListPresenter.
     */
    private String sortName = "默认排序";
    private int sequence = 0;
    private int houseAge = 0;

    /** Returns a copy of this criteria object. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is built through copy() rather than super.clone(). No
        // CloneNotSupportedException is thrown here, even though the class does not implement
        // Cloneable.
        return copy();
    }

    // ── Price accessors ──

    public int getMinPrice() {
        return minPrice;
    }

    public FilterCriteria setMinPrice(int minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public FilterCriteria setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    // ── Sort name ──

    public String getSortName() {
        return sortName;
    }

    public FilterCriteria setSortName(String sortName) {
        this.sortName = sortName;
        return this;
    }

    // ── House age ──

    public int getHouseAge() {
        return houseAge;
    }

    public FilterCriteria setHouseAge(int houseAge) {
        this.houseAge = houseAge;
        return this;
    }

    // ── Sequence ──

    public int getSequence() {
        return sequence;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    // ── Copy ──

    public FilterCriteria copy() {
        // The copy gets house age, prices, sort name and sequence from this object.
        FilterCriteria copy = new FilterCriteria();
        copy.setHouseAge(houseAge);
        copy.setMinPrice(minPrice);
        copy.setMaxPrice(maxPrice);
        copy.setSortName(sortName);
        copy.setSequence(sequence);
        return copy;
    }
}
