/*
 * Wraps a CheckHouseDetailFragment_ and an AppointmentHouseResponse as a Runnable. When run, it
 * passes both to the static callSuperOnAppointmentSuccess, so the success handling can be posted
 * now and run later.
 */
package unnamed;

import com.garvimex.lovehouse.bean.checkhouse.AppointmentHouseResponse;
import com.garvimex.lovehouse.ui.checkhouse.CheckHouseDetailFragment_;

public class CheckHouseAppointmentRunnable implements Runnable {
    final CheckHouseDetailFragment_ fragment;
    final AppointmentHouseResponse appointment;

    public CheckHouseAppointmentRunnable(CheckHouseDetailFragment_ fragment, AppointmentHouseResponse response){
        this.fragment = fragment;
        this.appointment = response;
    }

    @Override
    public void run() {
        CheckHouseDetailFragment_.callSuperOnAppointmentSuccess(fragment, appointment);
    }
}
