/*
 * Handles the my-info page response for PersonalCenterFragment. It fills the fragment's myResponse
 * field and redraws its menu, and on failure clears the field and shows a toast.
 */
package com.garvimex.lovehouse.ui.personal;

import android.support.v4.app.Fragment;

import com.garvimex.lovehouse.bean.user.UserMyResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.ToastUtils;
import unnamed.UserSession;

class PersonalCenterMyInfoListener extends IwjwRespListener<UserMyResponse> {

    final PersonalCenterFragment personalFragment;
        PersonalCenterMyInfoListener(PersonalCenterFragment personalFragment, Fragment fragment) {
            super(fragment);
            this.personalFragment = personalFragment;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onJsonSuccess(UserMyResponse resq) {
            String errorMessage = resq.getMessage();
            int errorCode = resq.getErrorCode();
            if (!"".equals(errorMessage)) {
            }
            // Only error code 0 stores the response. It updates the session, sets myResponse and
            // redraws the menu. Any other code leaves the earlier myResponse and the menu
            // unchanged.
            if (errorCode == 0) {
                UserSession.getInstance().updateMyInfo(resq);
                personalFragment.myResponse = resq;
                personalFragment.refreshMenu();
            }
        }

        @Override
        public void onFailInfo(String errorInfo) {
            // On a failed request, myResponse is cleared, which hides every count and the agent
            // entry, and then the error text is shown in a centred toast.
            personalFragment.myResponse = null;
            personalFragment.refreshMenu();
            ToastUtils.createCenteredToast(personalFragment.getActivity(), errorInfo);
        }
    }
