package unnamed;

import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.map.ext.IMapOptions;

/**
 * The server's answer with the station and house marks along a subway line, plus the kind of map
 * request it answers. The kind is not part of the answer: the presenter's callback sets it before
 * handing the answer to the map, which dispatches on it.
 */
public class MetroHouseResponse extends MapResponse {

    private IMapOptions.RequestEnum requestKind;

    public IMapOptions.RequestEnum getRequestKind() {
        return requestKind;
    }

    public void setRequestKind(IMapOptions.RequestEnum requestKind) {
        this.requestKind = requestKind;
    }
}
