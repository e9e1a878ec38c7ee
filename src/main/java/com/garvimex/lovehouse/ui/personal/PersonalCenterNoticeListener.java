/*
 * Passes the notice-count response to the session, then redraws the fragment's red dot from the
 * session flag.
 */
package com.garvimex.lovehouse.ui.personal;

import com.garvimex.lovehouse.bean.message.NoticeResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.UserSession;

class PersonalCenterNoticeListener extends IwjwRespListener<NoticeResponse> {

    final PersonalCenterFragment personalFragment;
        PersonalCenterNoticeListener(PersonalCenterFragment personalFragment) {
            super();
            this.personalFragment = personalFragment;
        }

        @Override
        public void onJsonSuccess(NoticeResponse resq) {
            // The session is updated before the dot is redrawn, because updateRemindDot reads
            // hasNewNotice from the session.
            UserSession.getInstance().updateNotice(resq);
            personalFragment.updateRemindDot();
        }

    }
