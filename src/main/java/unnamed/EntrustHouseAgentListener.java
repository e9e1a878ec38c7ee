package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.manager.view.EntrustHouseProvider;
import com.garvimex.lovehouse.widget.AgentInfoView;

/**
 * Passes agent card events to the provider: a complaint goes to onInfoClick and a mobile tap to
 * onLinkClick. Avatar taps do nothing.
 */
public class EntrustHouseAgentListener
  implements AgentInfoView.AgentInfoListener {

  final EntrustHouseProvider provider;

  public EntrustHouseAgentListener(EntrustHouseProvider entrusthouseprovider) {
    provider = entrusthouseprovider;
  }

  public void onAvatarClick() {
  }

  public void onComplainClick() {
    provider.onInfoClick();
  }

  public void onMobileClick(String mobile) {
    provider.providerEvents.onLinkClick(mobile);
  }

  /**
   * Always reports the agent as complainable.
   */
  public boolean isComplainable()
  {
    return true;
  }
}
