package unnamed;

import com.garvimex.lovehouse.ui.agenda.RatingAgentFragment_;
import com.quanoza.framework.rest.Response;

/**
 * Posted by RatingAgentFragment_.onCommentSubmitted: handles the comment response on the main
 * thread through the base implementation.
 */
public class HandleResponseRunnable implements Runnable {
    final RatingAgentFragment_ fragment;
    final Response response;

    public HandleResponseRunnable(RatingAgentFragment_ fragment, Response response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        RatingAgentFragment_.callSuperOnCommentSubmitted(fragment, response);
    }
}
