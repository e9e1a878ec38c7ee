package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.agenda.RatingAgentFragment_;
import com.garvimex.lovehouse.ui.personal.FeedbackFragment_;
import com.garvimex.lovehouse.ui.personal.UserPhoneValidateFragment_;

/**
 * The submit button of the rating, phone-validation and feedback screens: a tap runs the submit
 * method of whichever screen built this listener.
 */
public class SubmitClickListener implements View.OnClickListener {
    private RatingAgentFragment_ ratingFragment;
    private UserPhoneValidateFragment_ validateFragment;
    private FeedbackFragment_ feedbackFragment;

    public SubmitClickListener(RatingAgentFragment_ fragment) {
        this.ratingFragment = fragment;
    }

    public SubmitClickListener(UserPhoneValidateFragment_ fragment) {
        this.validateFragment = fragment;
    }

    public SubmitClickListener(FeedbackFragment_ fragment) {
        this.feedbackFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ratingFragment != null) {
            ratingFragment.submit();
        } else if (validateFragment != null) {
            validateFragment.onSubmitClick();
        } else if (feedbackFragment != null) {
            feedbackFragment.onSubmitClick();
        }
    }
}
