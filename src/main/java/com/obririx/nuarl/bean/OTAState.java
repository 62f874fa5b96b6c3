/*
 * One firmware update's state as posted to the firmware screen: a state name ("LOW_BATTERY",
 * "STATE_PROGRESS", "VERIFICATION", "REBOOT", "SUCCESS", "ABORTED", "FAIL"), a message and the upload
 * progress in percent.
 */
package com.obririx.nuarl.bean;

public class OTAState {
    private String state;
    private String msg;
    private double progress;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "OTAState{state='" + state + "', msg='" + msg + "', progress=" + progress + "}";
    }
}
