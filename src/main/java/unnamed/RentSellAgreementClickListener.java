package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

/**
 * The name the generated fragment binds the agreement text with; the click goes to
 * onAgentHelpClick (opens the entrust agreement) through RentSellSubmitAgentHelpClickListener.
 */
public class RentSellAgreementClickListener extends RentSellSubmitAgentHelpClickListener {

    public RentSellAgreementClickListener(RentSellEntrustSubmitFragment_ fragment) {
        super(fragment);
    }
}
