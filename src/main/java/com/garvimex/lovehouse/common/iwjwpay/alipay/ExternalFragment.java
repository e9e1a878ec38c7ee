/*
 * Shows a fragment whose view is the inflated pay_external layout, inflated with attachToRoot
 * false so the fragment manager, not this code, adds it to container.
 */
package com.garvimex.lovehouse.common.iwjwpay.alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;

public class ExternalFragment extends Fragment {


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.pay_external, container, false);
        return fragment;
    }
}
