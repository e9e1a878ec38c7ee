/*
 * Contract for one house status: its display text, colors, price unit and icon, the actions it
 * allows, and the index and biz type that HouseStatusResolver matches and stamps on it.
 */
package unnamed;

public interface HouseStatus
{

    public abstract boolean canEditPrice();

    public abstract boolean canShare();

    public abstract String getEditPrice();

    public abstract String getExpect();

    public abstract String getExpectHint();

    public abstract String getStatus();

    public abstract String getUnit();

    public abstract boolean hasAgent();

    public abstract boolean hasHisRec();

    public abstract int getArgb();

    public abstract void setBizType(int i);

    public abstract int getBizType();

    public abstract int getBizIconId();

    public abstract int getIndex();

    public abstract int getRgb();
}
