/*
 * Handles the user-info response. It saves the user's name, gender and mobile through the
 * fragment, then redraws the header in every case.
 */
package com.garvimex.lovehouse.ui.personal;

import android.support.v4.app.Fragment;

import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.ToastUtils;

class PersonalCenterUserInfoListener extends IwjwRespListener<UserInfoResponse> {

    final PersonalCenterFragment personalFragment;

        PersonalCenterUserInfoListener(PersonalCenterFragment personalFragment, Fragment fragment) {
            super(fragment);
            this.personalFragment = personalFragment;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onJsonSuccess(UserInfoResponse resq) {
            String errorMessage = resq.getMessage();
            int errorCode = resq.getErrorCode();
            if (!"".equals(errorMessage)) {
            }
            // Only error code 0 saves the user data. A non-zero code still redraws, using whatever
            // is already in the cache.
            if (errorCode == 0) {
                personalFragment.applyUserInfo(resq);
            }
            // This redraw runs for any parsed response, so the header becomes visible even when
            // the server returns an error code.
            personalFragment.refreshUserView();
        }

        @Override
        public void onFailInfo(String errorInfo) {
            // On failure, the header is redrawn from cached data before the error toast is shown.
            personalFragment.refreshUserView();
            ToastUtils.createCenteredToast(personalFragment.getActivity(), errorInfo);
        }
    }
