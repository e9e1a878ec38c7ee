package com.garvimex.lovehouse.ui.complain;

import unnamed.ComplainListPresenter;

/**
 * The page listener that ComplainListPresenter sends with each complaint-list request; it is
 * ComplainPageResponseListener under the name the presenter imports.
 */
public class ComplainListPageListener extends ComplainPageResponseListener {

    public ComplainListPageListener(ComplainListPresenter presenter, boolean reload) {
        super(presenter, reload);
    }
}
