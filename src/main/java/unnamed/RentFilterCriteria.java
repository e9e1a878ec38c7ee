package unnamed;

/**
 * Mutable filter criteria holder for the rent module.
 *
 * <p>Mirrors {@link FilterCriteria} but for the rental domain.</p>
 */
public class RentFilterCriteria {

    private int minPrice = 0;
    private int maxPrice = 0;
    /**
     * The default sort name matches the first sort option built in SaleListPresenter.
     */
    private String sortName = "默认排序";
    private int sequence = 0;
    private int houseAge = 0;

    /** Returns a copy of this criteria object. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy comes from copy() and not super.clone(), so this never throws
        // CloneNotSupportedException, although the class does not implement Cloneable.
        return copy();
    }

    // ── Price accessors ──

    public int getMinPrice() {
        return minPrice;
    }

    public RentFilterCriteria setMinPrice(int minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public RentFilterCriteria setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    // ── Sort name ──

    public String getSortName() {
        return sortName;
    }

    public RentFilterCriteria setSortName(String sortName) {
        this.sortName = sortName;
        return this;
    }

    // ── House age ──

    public int getHouseAge() {
        return houseAge;
    }

    public RentFilterCriteria setHouseAge(int houseAge) {
        this.houseAge = houseAge;
        return this;
    }

    // ── Sequence ──

    public int getSequence() {
        return sequence;
    }

    /**
     * This setter returns void, so it cannot be chained like the others.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    // ── Copy ──

    public RentFilterCriteria copy() {
        // The copy takes house age, both prices, sort name and sequence from this object.
        RentFilterCriteria copy = new RentFilterCriteria();
        copy.setHouseAge(houseAge);
        copy.setMinPrice(minPrice);
        copy.setMaxPrice(maxPrice);
        copy.setSortName(sortName);
        copy.setSequence(sequence);
        return copy;
    }
}
