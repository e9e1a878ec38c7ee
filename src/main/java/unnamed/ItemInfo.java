/*
 * Mutable holder for a label, a rank and an order value. The constructor sets all three together,
 * and each can be changed later through its own setter with no checks.
 */
package unnamed;

public class ItemInfo {

    private String label;
    private int rank;
    private int order;

    public ItemInfo(String label, int rank, int order) {
        this.label = label;
        this.rank = rank;
        this.order = order;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
