/*
 * Maps a biz type and a state index to a HouseStatus by scanning the rental or sale values in
 * order. It returns the first value whose index equals the state, after setting the biz type on
 * it, and returns null when none match.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.manager.status.RentalStatus;
import com.garvimex.lovehouse.ui.housingtrust.manager.status.SellStatus;

public class HouseStatusResolver
{

    public HouseStatusResolver()
    {
    }

    // Biz type 0 is rental, anything else is sale
    public static HouseStatus findStatus(int i, int j)
    {
        HouseStatus statuses[];
        if (i == 0)
            statuses = (HouseStatus[])RentalStatus.values();
        else
            statuses = (HouseStatus[])SellStatus.values();
        int length = statuses.length;
        for (int index = 0; index < length; index++)
        {
            HouseStatus housestatus = statuses[index];
            if (housestatus.getIndex() == j)
            {
                housestatus.setBizType(i);
                return housestatus;
            }
        }
        return null;
    }
}
