package unnamed;

import com.garvimex.lovehouse.bean.map.SubwayLinePointPageResponse;
import com.garvimex.lovehouse.ui.map.ext.IMapOptions;

/**
 * The server's answer with the point rows of the subway lines, plus the kind of map request it
 * answers. The kind is not part of the answer: the presenter's callback sets it before handing the
 * answer to the map, which dispatches on it.
 */
public class MetroResponse extends SubwayLinePointPageResponse {

    private IMapOptions.RequestEnum requestKind;

    public IMapOptions.RequestEnum getRequestKind() {
        return requestKind;
    }

    public void setRequestKind(IMapOptions.RequestEnum requestKind) {
        this.requestKind = requestKind;
    }
}
