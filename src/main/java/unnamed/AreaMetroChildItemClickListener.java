/*
 * Turns a click on the second-level list of an area/metro picker into a selection. Which kind
 * depends on shared FilterFlags: with type flag 0, row 0 picks the whole area at the area-flag
 * index and other rows pick a block. Otherwise, price flag 0 picks the subway line at the
 * area-flag index, and any other value picks a station from the fragment's current station list.
 * Each branch reports to the fragment's listener when one is set and stores a BusinessModel in
 * BusinessModelCache under the fragment's business type. Afterwards the fragment's remove() is
 * called.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.map.SubwayLineResponse;
import com.garvimex.lovehouse.bean.map.SubwayStationModel;
import com.garvimex.lovehouse.ui.map.AreaMetroFragment;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

public class AreaMetroChildItemClickListener implements AdapterView.OnItemClickListener {
	final AreaMetroFragment fragment;

	public AreaMetroChildItemClickListener(AreaMetroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The clicked position is stored as the price flag first, so the price-flag test below sees
      // this click's position.
      FilterFlags.setPriceFlag(position);
      // Type flag 0 takes the area/block branch; any other value takes the subway line or station
      // branches.
      if (FilterFlags.getTypeFlag() == 0) {
         // Row 0 stands for the whole area chosen earlier (its index comes from the area flag),
         // not for a block inside it.
         if (position == 0) {
            int areaIndex = FilterFlags.getAreaFlag();
            if(AreaMetroFragment.getListenerOf(fragment) != null) {
               AreaMetroFragment.getListenerOf(fragment).onStationSelected(false, fragment.areas.get(areaIndex), fragment.areaIds.get(areaIndex), fragment.areas.get(areaIndex));
            }

            // The area name goes into the model's id slot and the area id into its pinyin slot, so
            // code reading this cache entry must use the same slots.
            BusinessModel areaModel = new BusinessModel();
            BusinessModel.BusinessType areaType = BusinessModel.BusinessType.AREA;
            areaModel.setType(areaType);
            String areaName = fragment.areas.get(areaIndex);
            areaModel.setId(areaName);
            String areaId = fragment.areaIds.get(areaIndex);
            areaModel.setPinyin(areaId);
            BusinessModelCache.put(AreaMetroFragment.getBusinessType(fragment), areaModel);
         } else if(AreaMetroFragment.getListenerOf(fragment) != null) {
            // Blocks are looked up by the raw click position, so currentBlock must line up row for
            // row with the list being clicked.
            String block = fragment.currentBlock[position];
            // block entries are stored as "name|id"
            if(TextUtils.isEmpty(block) || !block.contains("|")) {
               // An empty or separator-less entry ends the click here, before the cache write and
               // before the fragment's remove() call.
               return;
            }

            // String.split takes a regular expression, so the pipe is escaped; for example
            // "Chaoyang|12" gives name "Chaoyang" and id "12".
            String separator = "\\|";
            String[] blockParts = block.split(separator);
            AreaMetroFragment.getListenerOf(fragment).onAreaSelected(blockParts[0], blockParts[1], blockParts[0]);
            // The block name is stored in the key slot and the block id in the name slot.
            BusinessModel blockModel = new BusinessModel();
            BusinessModel.BusinessType blockType = BusinessModel.BusinessType.BLOCK;
            blockModel.setType(blockType);
            String blockName = blockParts[0];
            blockModel.setKey(blockName);
            String blockId = blockParts[1];
            blockModel.setName(blockId);
            BusinessModelCache.put(AreaMetroFragment.getBusinessType(fragment), blockModel);
         }
      } else if(FilterFlags.getPriceFlag() == 0) {
         if(AreaMetroFragment.getListenerOf(fragment) != null) {
            int lineIndex = FilterFlags.getAreaFlag();
            if (AreaMetroFragment.getLines(fragment) != null && !AreaMetroFragment.getLines(fragment).isEmpty()) {
               SubwayLineResponse line = (SubwayLineResponse) AreaMetroFragment.getLines(fragment).get(lineIndex);
               // The fragment's station list is replaced with this line's stations, so the station
               // branch on a later click indexes into them.
               AreaMetroFragment.setStations(fragment, line.getSubwayStationList());
               BusinessModel lineModel = new BusinessModel();
               BusinessModel.BusinessType lineType = BusinessModel.BusinessType.SUBWAY_LINE;
               lineModel.setType(lineType);
               String lineName = line.getLineName();
               lineModel.setDistrict(lineName);
               String lineId = String.valueOf(line.getSubwayLineId());
               lineModel.setName(lineId);
               BusinessModelCache.put(AreaMetroFragment.getBusinessType(fragment), lineModel);
               AreaMetroFragment.getListenerOf(fragment).onLineSelected(false, line.getLineName(), line);
            }
         }
      } else if(AreaMetroFragment.getListenerOf(fragment) != null && AreaMetroFragment.getStations(fragment) != null && !AreaMetroFragment.getStations(fragment).isEmpty()) {
         SubwayStationModel station = (SubwayStationModel) AreaMetroFragment.getStations(fragment).get(position);
         BusinessModel stationModel = new BusinessModel();
         BusinessModel.BusinessType stationType = BusinessModel.BusinessType.SUBWAY_STATION;
         stationModel.setType(stationType);
         String stationName = station.getName();
         // The station name goes into the hint slot and its id into the key slot; the line's name
         // and id fill the district and name slots.
         stationModel.setHint(stationName);
         String stationId = String.valueOf(station.getId());
         stationModel.setKey(stationId);
         int lineIndex = FilterFlags.getAreaFlag();
         SubwayLineResponse line = (SubwayLineResponse) AreaMetroFragment.getLines(fragment).get(lineIndex);
         String lineName = line.getLineName();
         stationModel.setDistrict(lineName);
         String lineId = String.valueOf(line.getSubwayLineId());
         stationModel.setName(lineId);
         BusinessModelCache.put(AreaMetroFragment.getBusinessType(fragment), stationModel);
         AreaMetroFragment.getListenerOf(fragment).onMetroSelected(station.getName(), station.getId(), station.getName(), line);
      }

       // Reached by every path except the malformed-block return, including metro clicks where no
       // listener or list was available.
       fragment.remove();
	}
}
