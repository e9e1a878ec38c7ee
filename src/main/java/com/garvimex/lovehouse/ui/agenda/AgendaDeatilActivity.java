/*
 * Shows appointment details by attaching one of two fragments once the views exist. Status 1 from
 * the appointment_status extra selects AgendaDetailSeeHouseFragment; any other value, including a
 * missing extra read as -1, selects AgendaDetailFragment. The chosen fragment receives all intent
 * extras as arguments, its simple class name as tag and no back operation, and then runs
 * performTransaction with flag 1.
 */
package com.garvimex.lovehouse.ui.agenda;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.FragmentFactory;
import unnamed.Operation;

@EActivity(R.layout.activity_agendadetail_layout)
public class AgendaDeatilActivity extends BaseActivity  {
    @AfterViews
    public void afterViews() {
        int status = getIntent().getIntExtra("appointment_status", -1);
        if (status == 1) {
            AgendaDetailSeeHouseFragment agendaDetailSeeHouseFragment = FragmentFactory.create(AgendaDetailSeeHouseFragment.class);
            agendaDetailSeeHouseFragment.setArguments(getIntent().getExtras());
            agendaDetailSeeHouseFragment.setFragmentTag(agendaDetailSeeHouseFragment.getClass().getSimpleName());
            agendaDetailSeeHouseFragment.setFragmentManager(getSupportFragmentManager());
            agendaDetailSeeHouseFragment.attachToMainContainer();
            agendaDetailSeeHouseFragment.setBackOperation((Operation) null);
            agendaDetailSeeHouseFragment.performTransaction(new int[] {1});
        } else {
            AgendaDetailFragment agendaDetailFragment = FragmentFactory.create(AgendaDetailFragment.class);
            agendaDetailFragment.setArguments(getIntent().getExtras());
            agendaDetailFragment.setFragmentTag(agendaDetailFragment.getClass().getSimpleName());
            agendaDetailFragment.setFragmentManager(getSupportFragmentManager());
            agendaDetailFragment.attachToMainContainer();
            agendaDetailFragment.setBackOperation((Operation) null);
            agendaDetailFragment.performTransaction(new int[] {1});
        }
    }
}
