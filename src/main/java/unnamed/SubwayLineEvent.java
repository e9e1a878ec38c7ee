package unnamed;

import com.garvimex.lovehouse.bean.map.SubwayLineResponse;

/**
 * EventBus event: carries the selected subway line's result to the map page.
 */
public class SubwayLineEvent {

    private final SubwayLineResponse subwayLineResponse;

    public SubwayLineEvent(SubwayLineResponse subwayLineResponse) {
        this.subwayLineResponse = subwayLineResponse;
    }

    public SubwayLineResponse getSubwayLineResponse() {
        return subwayLineResponse;
    }
}
